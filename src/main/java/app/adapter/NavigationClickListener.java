/*
 * Maps a row index from ActivityAdapter to one of twelve screens and starts that screen through
 * the adapter's context. The index is fixed when ActivityAdapter binds the row, so the mapping
 * follows list order, not the row's content.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.AreaSelection;
import com.belvilia.plus.activity.CategoryDetails;
import com.belvilia.plus.activity.CourseDetailing;
import com.belvilia.plus.activity.DetailPage;
import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.InstructorDetails;
import com.belvilia.plus.activity.Lessons;
import com.belvilia.plus.activity.ListOfCourses;
import com.belvilia.plus.activity.Loginact;
import com.belvilia.plus.activity.ProjectOverview;
import com.belvilia.plus.activity.SelectPackageActivity;
import com.belvilia.plus.activity.SubsribeTest;

public class NavigationClickListener implements View.OnClickListener {

    public final ActivityAdapter adapter;
    public final int position;

    public NavigationClickListener(ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;

        // Indexes 0 through 11 each pick one screen. For example, a tap on row 4 opens
        // ListOfCourses and row 11 opens AreaSelection. Reordering the adapter's list without
        // changing this chain sends rows to different screens.
        if (position == 0) {
            intent = new Intent(adapter.context, SelectPackageActivity.class);
        } else if (position == 1) {
            intent = new Intent(adapter.context, Loginact.class);
        } else if (position == 2) {
            intent = new Intent(adapter.context, CategoryDetails.class);
        } else if (position == 3) {
            intent = new Intent(adapter.context, DetailPage.class);
        } else if (position == 4) {
            intent = new Intent(adapter.context, ListOfCourses.class);
        } else if (position == 5) {
            intent = new Intent(adapter.context, HomePage.class);
        } else if (position == 6) {
            intent = new Intent(adapter.context, ProjectOverview.class);
        } else if (position == 7) {
            intent = new Intent(adapter.context, CourseDetailing.class);
        } else if (position == 8) {
            intent = new Intent(adapter.context, InstructorDetails.class);
        } else if (position == 9) {
            intent = new Intent(adapter.context, SubsribeTest.class);
        } else if (position == 10) {
            intent = new Intent(adapter.context, Lessons.class);
        } else if (position == 11) {
            intent = new Intent(adapter.context, AreaSelection.class);
        } else {
            // Any index outside 0 to 11, such as 12, returns before startActivity. The tap then
            // does nothing, and the null intent is never passed on.
            return;
        }

        adapter.context.startActivity(intent);
    }
}
