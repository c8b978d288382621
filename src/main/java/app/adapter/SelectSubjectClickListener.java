/*
 * Row tap handler for FieldAdapter that opens SelectSubjectActivity, passing the item's first
 * field as the class_id extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ThreeFieldModel;

import com.belvilia.plus.activity.SelectSubjectActivity;

public class SelectSubjectClickListener implements View.OnClickListener {

    public final FieldAdapter adapter;
    public final ThreeFieldModel item;

    public SelectSubjectClickListener(FieldAdapter adapter, ThreeFieldModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context at tap time; the item's second and third fields are not
        // forwarded.
        Intent intent = new Intent(adapter.context, SelectSubjectActivity.class);
        intent.putExtra("class_id", item.first);

        adapter.context.startActivity(intent);
    }
}
