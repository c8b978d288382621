/*
 * Provides ViewPager pages: CurrentFragment at 0, TrendingVideoFragment at 1 and
 * LiveTestListFragment at 2, each newly built. The page count is taken as given, so positions past
 * 2 receive null from getItem.
 */
package app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.LiveTestListFragment;
import app.fragment.TrendingVideoFragment;

import com.belvilia.plus.fragment.CurrentFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public HomePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
        // Logs the class name at error level on every construction.
        Log.e("File Running", "" + HomePagerAdapter.class.getName());
    }

    // page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions it has not already created, so these
        // fragments are not rebuilt on each swipe.
        switch (position) {
            case 0:
                return new CurrentFragment();

            case 1:
                return new TrendingVideoFragment();

            case 2:
                return new LiveTestListFragment();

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
