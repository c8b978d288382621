package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * getCount() always returns 4; getItem() returns null for any position.
 */
public class HomeTabsAdapter extends FragmentPagerAdapter {

    public HomeTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4; // always 4 tabs
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
