/*
 * Shows subjects as image-and-title tiles built from subject_design_layout. The list is read by
 * index on each bind, and its size is the item count. Glide loads each tile image through the
 * stored context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PairModel;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds PairModel rows: second is the title and third is the image source. A tap passes the row's
 * model to SelectPackageClickListener.
 */
public class SubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PairModel> subjects;

    public SubjectAdapter(Context context, ArrayList<PairModel> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_design_layout, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        PairModel subject = subjects.get(position);

        viewHolder.title.setText(subject.second);

        // Glide starts an asynchronous load into the tile's image view. Binding a recycled view to
        // a new row replaces the earlier request for that view, so a late image from the old row
        // does not appear.
        Glide.with(context)
                .load(subject.third)
                .into(viewHolder.image);

        // Setting the listener on each bind keeps a reused tile tied to the subject it now shows.
        viewHolder.itemView.setOnClickListener(new SelectPackageClickListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
