/*
 * Shows NotesModel entries in a RecyclerView. onCreateViewHolder inflates one card per row.
 * onBindViewHolder fills it with a PDF icon, the note's name and a shortened duration, then
 * attaches an EmptyClickListener to the download image and a PdfClickListener to the card. The
 * context and notes list are kept by reference and reach the listeners through this adapter.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.List;

import app.model.NotesModel;

public class NotesAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NotesModel> notes;

    public class NotesViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage, downloadImage;
        public TextView titleText, dateText;
        public LinearLayout cardLayout;

        public NotesViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.imgLogo);
            titleText = view.findViewById(R.id.tv_title);
            dateText = view.findViewById(R.id.tv_date);
            cardLayout = view.findViewById(R.id.itemCard);
            downloadImage = view.findViewById(R.id.imgDownload);


        }
    }

    public NotesAdapter(Context context, List<NotesModel> notes) {
        this.context = context;
        this.notes = notes;
        Log.e("File Running", "" + NotesAdapter.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_layout_design, parent, false);
        return new NotesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NotesViewHolder notesViewHolder = (NotesViewHolder) holder;
        final NotesModel message = notes.get(position);
        // && binds tighter than ||, so a row is filled when duration is set, or file_url is set,
        // or both name and stid are set. For example, a note with only name set and stid null is
        // left unfilled.
        if (message.duration != null || message.file_url != null || message.name != null && message.stid != null) {
            Glide.with(context).load(R.drawable.pdf_icon).into(notesViewHolder.logoImage);
            notesViewHolder.titleText.setText(message.name);
            // Shows only the first ten characters of duration, or nothing without one. A duration
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            notesViewHolder.dateText.setText(message.duration == null ? "" : message.duration.substring(0, 10));
            notesViewHolder.downloadImage.setOnClickListener(new EmptyClickListener(this));
            // The card's listener gets both this adapter and the bound note, so each row's tap
            // carries its own NotesModel.
            notesViewHolder.cardLayout.setOnClickListener(
                    new PdfClickListener(this, message));
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows notes.size() at each call, so a null list throws here.
        return notes.size();
    }


}
