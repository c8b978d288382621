/*
 * Supplies ViewPager pages for one course: video lessons at 0, a notes list at 1 and downloads at
 * 2, each built with the courseId given at construction. getCount returns the caller's pageCount
 * unchecked, so any position from 3 upward gets null from getItem.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.DownloadsFragment;
import app.fragment.NotesListFragment;
import app.fragment.VideoLessonFragment;

public class CoursePagerAdapter extends FragmentPagerAdapter {
    public int pageCount;
    public String courseId;

    public CoursePagerAdapter(FragmentManager fm, int pageCount, String courseId) {
        super(fm);
        this.pageCount = pageCount;
        this.courseId = courseId;
    }

    // page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // fragment receives courseId when it is first created.
        switch (position) {
            case 0:
                return new VideoLessonFragment(courseId);

            case 1:
                return new NotesListFragment(courseId);

            case 2:
                return new DownloadsFragment(courseId);

            default:
                return null;
        }
    }


    // number of pages
    @Override
    public int getCount() {
        // Comes straight from the constructor with no check against the three cases above.
        return pageCount;
    }
}
