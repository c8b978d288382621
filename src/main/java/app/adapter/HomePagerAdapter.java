package app.adapter;

import android.util.Log;

import app.fragment.LiveTestListFragment;
import app.fragment.TrendingVideoFragment;

import com.belvilia.plus.fragment.CurrentFragment;

/**
 * Home tabs in fixed order: current, trending videos, live tests.
 */
public class HomePagerAdapter extends d.o.d.h0 {
    public int pageCount;

    public HomePagerAdapter(d.o.d.c0 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
        Log.e("File Running", "" + HomePagerAdapter.class.getName());
    }

    // page fragment for the given position
    @Override
    public d.o.d.m q(int position) {
        // Only positions 0 to 2 produce a page, so pageCount is expected to be at most 3. Each
        // call builds a new fragment.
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
    public int c() {
        return pageCount;
    }
}
