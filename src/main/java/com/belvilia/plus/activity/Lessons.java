/*
 * Sets up a screen with a back arrow, a fixed tab strip and a page pager, and keeps the two in
 * step in both directions. Swiping the pager updates the selected tab through
 * TabLayoutOnPageChangeListener, and picking a tab moves the pager to that tab's position. The
 * pager is left with no adapter, so it has no pages to show.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

public class Lessons extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        Log.e("File Running", "" + Lessons.class);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);



        final ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(null);
        // no adapter is attached at this point, so only refresh one if present
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }

        // Pager-to-tab direction: a page change selects the tab with the same index, so tab order
        // must match page order.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the page index; with no pages attached there
                // is nothing to scroll to.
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

}
