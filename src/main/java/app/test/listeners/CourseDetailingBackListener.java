package app.test.listeners;

import android.view.View;

import com.belvilia.plus.activity.CourseDetailing;

/**
 * A click delegates to the activity's onBackPressed, exactly like the system Back key.
 */
public class CourseDetailingBackListener implements View.OnClickListener {

    public final CourseDetailing activity;

    public CourseDetailingBackListener(CourseDetailing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
