/*
 * Click handler for course cards that opens SubsribeTest with eight strings captured when
 * CourseAdapter bound the card. The context is read from the adapter only when the tap happens.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SubsribeTest;

public class SubscribeClickListener implements View.OnClickListener {

    public final CourseAdapter adapter;
    public final String groupId;
    public final String groupName;
    public final String posterUrl;
    public final String price;
    public final String validDays;
    public final String description;
    public final String classId;
    public final String subjectId;

    public SubscribeClickListener(CourseAdapter adapter,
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
        Intent intent = new Intent(adapter.context, SubsribeTest.class);
        // Uses the same eight keys as GroupSubscribeClickListener, so SubsribeTest receives one
        // layout of extras from either list. A key renamed here must also be renamed where it is
        // read.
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
