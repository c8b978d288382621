/*
 * Click handler that opens SubsribeTest for one test group and passes the group's details as
 * intent extras. Its eight strings are fixed when the listener is built. The Context comes from
 * the adapter's context field at tap time.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SubsribeTest;

public class GroupSubscribeClickListener implements View.OnClickListener {

    public final TestSeriesAdapter adapter;
    public final String groupId;
    public final String groupName;
    public final String posterUrl;
    public final String price;
    public final String validDays;
    public final String description;
    public final String classId;
    public final String subjectId;

    public GroupSubscribeClickListener(TestSeriesAdapter adapter,
                                       String groupId,
                                       String groupName,
                                       String posterUrl,
                                       String price,
                                       String validDays,
                                       String description,
                                       String classId,
                                       String subjectId) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.groupName = groupName;
        this.posterUrl = posterUrl;
        this.price = price;
        this.validDays = validDays;
        this.description = description;
        this.classId = classId;
        this.subjectId = subjectId;
    }

    @Override
    public void onClick(View view) {
        // The receiving screen looks these values up by key, so each key here must match the one
        // it reads. For example, validDays goes out as valid_for_days and groupId as gid.
        Intent intent = new Intent(adapter.context, SubsribeTest.class);
        intent.putExtra("gid", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("poster_url", posterUrl);
        intent.putExtra("price", price);
        intent.putExtra("valid_for_days", validDays);
        intent.putExtra("description", description);
        intent.putExtra("classID", classId);
        intent.putExtra("subjectID", subjectId);
        adapter.context.startActivity(intent);
    }
}
