package app.adapter;

import android.util.Log;

import app.fragment.InfoFragment;
import app.fragment.VideosFragment;

/**
 * c() returns the pageCount given to the constructor. Only positions 0 and 1 get a fragment; q()
 * returns null for any other position.
 */
public class ContentPagerAdapter extends d.o.d.h0 {

    public int pageCount;

    public ContentPagerAdapter(d.o.d.c0 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
        Log.e("File Running", String.valueOf(ContentPagerAdapter.class));
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public d.o.d.m q(int position) {
        if (position == 0) {
            return new VideosFragment();
        } else if (position == 1) {
            return new InfoFragment();
        }
        return null;
    }


}
