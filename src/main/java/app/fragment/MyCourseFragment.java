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

import androidx.fragment.app.Fragment;

public class MyCourseFragment extends Fragment {
    public View view;

    public MyCourseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mycourse, container, false);

        Log.e("File Running", "" + MyCourseFragment.class);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //Add the icon tabs
        TabLayout.Tab tabItem = tabLayout.newTab();

        tabItem.setIcon(R.drawable.home);
        tabLayout.addTab(tabItem, tabLayout.getTabCount() == 0);

        tabItem = tabLayout.newTab();
        tabItem.setIcon(R.drawable.video);
        tabLayout.addTab(tabItem, tabLayout.getTabCount() == 0);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count 2 passed to HomePagerAdapter below must match the two tabs added above.
        ViewPager pager = view.findViewById(R.id.pager);

        //Creating our pager adapter
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), 2);

        //Adding adapter to pager
        pager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        pager.setOffscreenPageLimit(3);
        // With only two pages, an offscreen limit of 3 keeps both pages alive once created.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only onTabSelected acts, moving the pager; the other two are empty.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Keeps the same listener from being registered twice, which would run onTabSelected twice per event.
        tabLayout.addOnTabSelectedListener(listener);

        return view;
    }
}
