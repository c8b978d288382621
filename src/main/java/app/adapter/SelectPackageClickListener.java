/*
 * A click listener that starts SelectPackageActivity from the adapter's context for the subject it
 * was built with.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SelectPackageActivity;

import app.model.PairModel;

/**
 * Opens the package screen for one subject, sending PairModel.fourth as class_id and first as
 * subject_id.
 */
public class SelectPackageClickListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final PairModel subject;
    public SelectPackageClickListener(SubjectAdapter adapter,PairModel subject){
        this.adapter=adapter;
        this.subject=subject;
    }
    @Override
    public void onClick(View v) {
        // SelectPackageActivity hands these two extras to its pager, so the keys must match what
        // it reads.
        Intent intent = new Intent(adapter.context, SelectPackageActivity.class);
        intent.putExtra("class_id", subject.fourth);
        intent.putExtra("subject_id", subject.first);
        adapter.context.startActivity(intent);

    }
}
