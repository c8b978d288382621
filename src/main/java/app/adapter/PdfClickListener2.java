package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.SelectPackageActivity;

import app.model.PairModel;

/**
 * Opens the package screen for one subject, sending PairModel.fourth as class_id and first as
 * subject_id.
 */
public class PdfClickListener2 implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final PairModel pdfItem;
    public PdfClickListener2(SubjectAdapter adapter,PairModel pdfItem){
        this.adapter=adapter;
        this.pdfItem=pdfItem;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SelectPackageActivity.class);
        intent.putExtra("class_id", pdfItem.fourth);
        intent.putExtra("subject_id", pdfItem.first);
        adapter.context.startActivity(intent);

    }
}
