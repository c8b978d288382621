/*
 * Supplies the fragments for a tabbed pager. Position 0 is the test series, 1 the courses for the
 * stored class and subject ids, and 2 the free test list. The page count is whatever the caller
 * passes, not the number of cases.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CoursesFragment;
import app.fragment.FreeTestListFragment;
import app.fragment.TestSeriesFragment;

public class TestPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;
    public String classId, subjectId;

    public TestPagerAdapter(FragmentManager fm, int pageCount, String classId, String subjectId) {
        super(fm);
        this.pageCount = pageCount;
        this.classId = classId;
        this.subjectId = subjectId;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TestSeriesFragment();

            case 1:
                // Builds a new fragment on each call, using the ids captured at construction.
                return new CoursesFragment(classId, subjectId);

            case 2:
                return new FreeTestListFragment();

            default:
                // Positions outside 0 to 2 give null, so only a pageCount of 3 or less has a
                // fragment for every page.
                return null;
        }
    }
}
