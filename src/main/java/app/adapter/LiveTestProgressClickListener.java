/*
 * Tap handler for a test row's progress view that builds the same LiveTestWebActivity intent as
 * LiveTestClickListener, passing the item's first field as quid. TestListAdapter sets that view to
 * GONE at bind, and while GONE it receives no taps.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.FiveFieldModel;

import com.belvilia.plus.activity.LiveTestWebActivity;

public class LiveTestProgressClickListener implements View.OnClickListener {

    public final TestListAdapter adapter;
    public final FiveFieldModel item;

    public LiveTestProgressClickListener(TestListAdapter adapter, FiveFieldModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter supplies only its context, read when tapped.
        Intent intent = new Intent(adapter.context, LiveTestWebActivity.class);
        intent.putExtra("quid", item.first);

        adapter.context.startActivity(intent);
    }
}
