/*
 * Shows a two-tab screen, videos and PDF, whose tabs and ViewPager pages are kept in step in both
 * directions, along with a back arrow and a purchase handler.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

import app.adapter.ContentPagerAdapter;

public class CategoryDetails extends AppCompatActivity {
   public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        Log.e("File Running",""+CategoryDetails.class);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = findViewById(R.id.category_tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.videos));
        tabLayout.addTab(tabLayout.newTab().setText("PDF"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.category_viewPager);
        // The adapter is given the tab count, 2 here, so the tabs must be added before this line
        // for pages and tabs to match.
        final ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // With a limit equal to the tab count, both pages stay alive, so switching tabs does not
        // rebuild either fragment.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // Swiping updates the selected tab here, while the listener below moves the pager when a
        // tab is tapped; together they keep both views on the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Opens SubsribeTest on top of this screen; this activity is not finished, so it stays on the
     * back stack.
     */
    public void buynow(View view) {
        startActivity(new Intent(this, SubsribeTest.class ));
    }
}
