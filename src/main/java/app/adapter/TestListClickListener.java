/*
 * Row tap handler for TopicAdapter that opens TestListActivity, passing the item's first field
 * under the extra key gid.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ThreeFieldModel;

import com.belvilia.plus.activity.TestListActivity;

public class TestListClickListener implements View.OnClickListener {

    public final TopicAdapter adapter;
    public final ThreeFieldModel item;

    public TestListClickListener(TopicAdapter adapter, ThreeFieldModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context and item.first are read at tap time, so both reflect their state
        // then.
        Intent intent = new Intent(adapter.context, TestListActivity.class);
        intent.putExtra("gid", item.first);

        adapter.context.startActivity(intent);
    }
}
