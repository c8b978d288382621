/*
 * Row tap handler for CourseAdapter2 that opens SubscribeCourseActivity with one course's eight
 * string values, fixed when the row was bound. Its constructor takes courseId last, while
 * CourseSubscribeClickListener and TrendSubscribeClickListener take it first, so argument order
 * needs checking when one is built; the extra keys sent are the same in all three.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SubscribeCourseActivity;

public class SubscribeClickListener2 implements View.OnClickListener {

    public final String name;
    public final String posterUrl;
    public final String price;
    public final String validDays;
    public final String description;
    public final String classId;
    public final String subjectId;
    public final String courseId;
    /**
     * Only the context field is used, read at the moment of the tap.
     */
    public final CourseAdapter2 adapter;

    public SubscribeClickListener2(CourseAdapter2 adapter, String name, String posterUrl, String price, String validDays, String description, String classId, String subjectId, String courseId) {
        this.adapter = adapter;
        this.name = name;
        this.posterUrl = posterUrl;
        this.price = price;
        this.validDays = validDays;
        this.description = description;
        this.classId = classId;
        this.subjectId = subjectId;
        this.courseId = courseId;
    }

    @Override
    public void onClick(View v) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so adapter.context needs to be an Activity context for
        // this start.
        Intent intent = new Intent(adapter.context, SubscribeCourseActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("poster_url", posterUrl);
        intent.putExtra("price", price);
        intent.putExtra("valid_for_days", validDays);
        intent.putExtra("description", description);
        intent.putExtra("classID", classId);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("courseID", courseId);
        adapter.context.startActivity(intent);
    }
}
