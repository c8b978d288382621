/*
 * Shows a three-tab screen of Lessons, Notes and Downloads backed by a ViewPager whose pages come
 * from CoursePagerAdapter, built with the "courseID" extra. Tabs and pager stay in step both ways:
 * a page-change listener moves the tab indicator when the user swipes, and the tab listener moves
 * the pager when a tab is tapped.
 */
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

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        final TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Lessons");
        // addTab's second argument selects the tab only when the layout is still empty, so only
        // the first tab starts selected.
        tabLayout.addTab(firstTab, tabLayout.getTabCount() == 0);

        final TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Notes");
        tabLayout.addTab(secondTab, tabLayout.getTabCount() == 0);

        final TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText("Downloads");
        tabLayout.addTab(thirdTab, tabLayout.getTabCount() == 0);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.pager);

        // The page count 3 matches the three tabs added above, because tab positions are used
        // directly as pager indices.
        final CoursePagerAdapter adapter = new CoursePagerAdapter(this.getSupportFragmentManager(), 3, courseId);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side alive, so none of the three pages is destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab sets the pager to the same position that selecting it does.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        };

        // registers the tab listener only once
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

    }
}
