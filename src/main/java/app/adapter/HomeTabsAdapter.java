package app.adapter;

/**
 * c() always returns 4; q() returns null for any position.
 */
public class HomeTabsAdapter extends d.o.d.h0 {

    public HomeTabsAdapter(d.o.d.c0 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 4; // always 4 tabs
    }

    @Override
    public d.o.d.m q(int position) {
        return null;
    }
}
