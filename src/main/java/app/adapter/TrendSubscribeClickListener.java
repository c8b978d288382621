/*
 * Row tap handler for TrendAdapter that opens SubscribeCourseActivity with one course package's
 * details, fixed when the row was bound. The eight strings go into extras named courseID, name,
 * poster_url, price, valid_for_days, description, classID and subjectID, the same keys the other
 * two subscribe listeners use. The constructor takes courseId first.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SubscribeCourseActivity;

public class TrendSubscribeClickListener implements View.OnClickListener {

    public final String name;
    public final String posterUrl;
    public final String price;
    public final String validDays;
    public final String description;
    public final String classId;
    public final String subjectId;
    public final String courseId;
    /**
     * Supplies only the context, read when the tap happens.
     */
    public final TrendAdapter adapter;

    public TrendSubscribeClickListener(TrendAdapter adapter, String courseId, String name, String posterUrl, String price, String validDays, String description, String classId, String subjectId) {
        this.adapter = adapter;
        this.courseId = courseId;
        this.name = name;
        this.posterUrl = posterUrl;
        this.price = price;
        this.validDays = validDays;
        this.description = description;
        this.classId = classId;
        this.subjectId = subjectId;
    }

    @Override
    public void onClick(View v) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so adapter.context is expected to be an Activity
        // context.
        Intent intent = new Intent(adapter.context, SubscribeCourseActivity.class);
        intent.putExtra("courseID", courseId);
        intent.putExtra("name", name);
        intent.putExtra("poster_url", posterUrl);
        intent.putExtra("price", price);
        intent.putExtra("valid_for_days", validDays);
        intent.putExtra("description", description);
        intent.putExtra("classID", classId);
        intent.putExtra("subjectID", subjectId);
        adapter.context.startActivity(intent);
    }
}
