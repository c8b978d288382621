package app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.InfoFragment;
import app.fragment.VideosFragment;

/**
 * getCount() returns the pageCount given to the constructor. Only positions 0 and 1 get a fragment; getItem()
 * returns null for any other position.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    public int pageCount;

    public ContentPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
        Log.e("File Running", String.valueOf(ContentPagerAdapter.class));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideosFragment();
        } else if (position == 1) {
            return new InfoFragment();
        }
        return null;
    }


}
