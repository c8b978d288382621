/*
 * Supplies ViewPager pages: positions 0 and 1 each get a separate new LoginFragment, other
 * positions get null, and the page count is whatever the caller passed in.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.LoginFragment;

public class ExplorePagerAdapter extends FragmentPagerAdapter {


    public int pageCount;

    public ExplorePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    // page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // Both cases build separate instances, so the two pages never share one fragment object.
        switch (position) {
            case 0:
                return new LoginFragment();

            case 1:
                return new LoginFragment();

            default:
                return null;
        }
    }


    // number of pages
    @Override
    public int getCount() {
        return pageCount;
    }
}
