package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CoursePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

public class VideoActivity3Tab extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video3tab);
        Log.e("File Running", "" + VideoActivity3Tab.class);

        TextView titleTextView = findViewById(R.id.tv_title);
        ImageView serchImageView = findViewById(R.id.img_search);

        titleTextView.setText("Utilities");
        serchImageView.setVisibility(View.GONE);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        String courseId = bundle.getString("courseID");

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        final TabLayout.Tab firstTab = tabLayout.h();
        firstTab.d("Lessons");
        tabLayout.a(firstTab, tabLayout.b_4.isEmpty());

        final TabLayout.Tab secondTab = tabLayout.h();
        secondTab.d("Notes");
        tabLayout.a(secondTab, tabLayout.b_4.isEmpty());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        final CoursePagerAdapter adapter = new CoursePagerAdapter(this.y(), 2, courseId);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);

        viewPager.b(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.d_2 onTabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void b(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.d);
            }
        };

        // registers the tab listener only once
        if (!tabLayout.I.contains(onTabSelectedListener)) {
            tabLayout.I.add(onTabSelectedListener);
        }

    }
}
