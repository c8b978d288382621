package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.NotesModel;

import com.belvilia.plus.activity.PdfReaderActivity;

/**
 * Opens PdfReaderActivity with the note's file_url under "pdf_url". The URL is read from the item
 * when tapped.
 */
public class PdfClickListener implements View.OnClickListener {

    public final NotesAdapter adapter;
    public final NotesModel item;

    public PdfClickListener(NotesAdapter adapter, NotesModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PdfReaderActivity.class);
        intent.putExtra("pdf_url", item.file_url);
        adapter.context.startActivity(intent);
    }
}
