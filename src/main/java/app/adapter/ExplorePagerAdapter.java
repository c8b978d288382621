package app.adapter;

import app.fragment.LoginFragment;

/**
 * Both pages are a fresh LoginFragment. Positions past 1 return null, so pageCount is expected to
 * be at most 2.
 */
public class ExplorePagerAdapter extends d.o.d.h0 {


    public int pageCount;

    public ExplorePagerAdapter(d.o.d.c0 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    // page fragment for the given position
    @Override
    public d.o.d.m q(int position) {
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
    public int c() {
        return pageCount;
    }
}
