/*
 * Shows a welcome screen with two tabs, log in and sign up, kept in step with a two-page ViewPager
 * filled by ExplorePagerAdapter. Swiping pages updates the selected tab through
 * TabLayoutOnPageChangeListener. Tapping a tab moves the pager through the OnTabSelectedListener,
 * so each control follows the other.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ExplorePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

public class Welocome extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welocome);

        Log.e("File Running", ""+Welocome.class);

        final TabLayout tabLayout = findViewById(R.id.welcome_tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab loginTab = tabLayout.newTab();
        loginTab.setText(R.string.log_in);
        // The select flag comes from the tab count at each add, so it is evaluated separately
        // for the login tab and the sign-up tab.
        tabLayout.addTab(loginTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab signUpTab = tabLayout.newTab();
        signUpTab.setText(R.string.sign_up);
        // The count is already 1 here, so this passes false. The login tab, added when the count
        // was 0, is the one that starts selected.
        tabLayout.addTab(signUpTab,tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = findViewById(R.id.welcome_viewPager);

        // The page count of 2 matches the two tabs, and tab position i shows page i, so the two
        // counts must change together.
        ExplorePagerAdapter adapter = new ExplorePagerAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(adapter);

        // With only two pages, a limit of 2 keeps both pages retained when switching between them.
        viewPager.setOffscreenPageLimit(2);
        final TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);


        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Register the listener only once
        tabLayout.addOnTabSelectedListener(listener);

    }

}
