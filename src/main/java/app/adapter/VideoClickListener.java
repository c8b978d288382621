/*
 * Opens VideoActivity3Tab for the tapped course and passes the model's first field under courseID.
 * The context comes from the TopFreeAdapter that built this listener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ThreeFieldModel;

import com.belvilia.plus.activity.VideoActivity3Tab;

public class VideoClickListener implements View.OnClickListener {

    public final TopFreeAdapter adapter;
    public final ThreeFieldModel course;

    public VideoClickListener(TopFreeAdapter adapter, ThreeFieldModel course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideoActivity3Tab.class);
        intent.putExtra("courseID", course.first);
        adapter.context.startActivity(intent);
    }
}
