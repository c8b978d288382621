/*
 * Tap handler for a TestListAdapter row's attempt view that starts LiveTestWebActivity with the
 * item's first field under the extra key quid.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.FiveFieldModel;

import com.belvilia.plus.activity.LiveTestWebActivity;

public class LiveTestClickListener implements View.OnClickListener {

    public final TestListAdapter adapter;
    public final FiveFieldModel item;

    public LiveTestClickListener(TestListAdapter adapter, FiveFieldModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.first and the context are read at tap time, reflecting their state then.
        Intent intent = new Intent(adapter.context, LiveTestWebActivity.class);
        intent.putExtra("quid", item.first);
        adapter.context.startActivity(intent);
    }
}
