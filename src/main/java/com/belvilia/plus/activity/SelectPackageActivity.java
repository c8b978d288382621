/*
 * Builds three fixed tabs and a pager whose adapter gets a page count of 3 and the class and
 * subject ids from the intent. The two listeners keep tab and page selection in step in both
 * directions.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TestPagerAdapter;

import com.belvilia.plus.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Test series, courses and free tests of one class and subject in three tabs. The pages read
 * "class_id" and "subject_id" from this activity's intent.
 */
public class SelectPackageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_package);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("Test Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Courses"));
        tabLayout.addTab(tabLayout.newTab().setText("Free Tests"));
        // The page count must match the three tabs added above, and missing extras arrive as null.
        viewPager.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), 3, getIntent().getStringExtra("class_id"), getIntent().getStringExtra("subject_id")));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
