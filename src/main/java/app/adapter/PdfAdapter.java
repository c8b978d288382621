/*
 * Lists PairModel entries as rows with a title and a Glide-loaded thumbnail. Each row's tap goes
 * to a DownloadClickListener, which reads this adapter's public context field to show its toast.
 * The context and item list are stored by reference and read again on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.PairModel;

/**
 * Binds PairModel items, using second as the title and third as the value handed to the Glide call
 * chain that ends in the thumbnail view.
 */
public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfViewHolder> {
    public Context context;
    public ArrayList<PairModel> items;


    public PdfAdapter(Context context, ArrayList<PairModel> items) {
        this.context = context;
        this.items = items;
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;


        public PdfViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img);
            titleText = view.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_list, parent, false);
        return new PdfViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, final int position) {
        final PairModel pdfItem = items.get(position);
        holder.titleText.setText(pdfItem.second);

        // Glide is tied to the adapter's context here, not to the row view.
        Glide.with(context).load(pdfItem.third).into(holder.thumbnail);
        // The listener gets the adapter but not the item, so every row reacts the same way
        // whatever its position.
        holder.itemView.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public int getItemCount() {
        // The count is read live from items, so adding to the list without notifying the adapter
        // leaves the shown rows out of step.
        return items.size();
    }
}
