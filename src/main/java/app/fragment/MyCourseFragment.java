package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.adapter.HomePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

import d.o.d.m;

public class MyCourseFragment extends m {
    public View view;

    public MyCourseFragment() {
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mycourse, container, false);

        Log.e("File Running", "" + MyCourseFragment.class);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //Add the icon tabs
        TabLayout.g_2 tabItem = tabLayout.h();

        tabItem.a(R.drawable.home);
        tabLayout.a(tabItem, tabLayout.b_4.isEmpty());

        tabItem = tabLayout.h();
        tabItem.a(R.drawable.video);
        tabLayout.a(tabItem, tabLayout.b_4.isEmpty());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count 2 passed to HomePagerAdapter below must match the two tabs added above.
        ViewPager pager = view.findViewById(R.id.pager);

        //Creating our pager adapter
        HomePagerAdapter adapter = new HomePagerAdapter(m(), 2);

        //Adding adapter to pager
        pager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        pager.setOffscreenPageLimit(3);
        // With only two pages, an offscreen limit of 3 keeps both pages alive once created.
        pager.b(new TabLayout.h_2(tabLayout));
        // Only callback c acts, moving the pager; a and b are empty.
        TabLayout.d_2 listener = new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g_2 tab) {
                pager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
            }
        };
        // Keeps the same listener from being registered twice, which would run c twice per event.
        if (!tabLayout.I.contains(listener)) {
            tabLayout.I.add(listener);
        }

        return view;
    }
}
