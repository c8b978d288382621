/*
 * Shows a swipeable set of pages from HomeTabsAdapter with a dot indicator bound to the same
 * pager.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belvilia.plus.R;

import app.adapter.HomeTabsAdapter;

import me.relex.circleindicator.CircleIndicator;

public class AreaSelection extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_selection);
        Log.e("File Running",""+AreaSelection.class);
        ViewPager vPage = findViewById(R.id.viewPager_loadAreas);
        CircleIndicator indicator = findViewById(R.id.indicator_area);
        HomeTabsAdapter adapter = new HomeTabsAdapter(getSupportFragmentManager());
        vPage.setAdapter(adapter);
        // The adapter is set on the pager before the indicator is bound, so the indicator finds
        // the pages to mark.
        indicator.setViewPager(vPage);
        // Registering the indicator's observer makes its dots redraw whenever the adapter reports
        // a data change.
        adapter.registerDataSetObserver(indicator.getDataSetObserver());
    }
}
