/*
 * Shows free courses as cards with an image and a title, and opens a course's video screen when
 * its card is tapped. Each bind takes the ThreeFieldModel at that index and loads third as the
 * image source through Glide with the stored context. It shows second as the title and hands the
 * whole model to VideoClickListener.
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

import androidx.recyclerview.widget.RecyclerView;

import app.model.ThreeFieldModel;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class TopFreeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ThreeFieldModel> items;

    public TopFreeAdapter(Context context, List<ThreeFieldModel> items) {
        Log.e("File Running", String.valueOf(TopFreeAdapter.class));
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topfree, parent, false);
        return new TopFreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopFreeViewHolder topFreeHolder = (TopFreeViewHolder) holder;
        ThreeFieldModel course = items.get(position);

        // Surrounding spaces and line breaks are trimmed from the image address before loading, so
        // a value ending in a newline loads as if the newline were absent.
        String imageUrl = course.third.trim();
        Glide.with(context)
                .load(imageUrl)
                .into(topFreeHolder.image);

        topFreeHolder.title.setText(course.second);

        // Handle card click
        topFreeHolder.card.setOnClickListener(new VideoClickListener(this, course));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TopFreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout card;

        public TopFreeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
            // The click listener goes on this itemCard layout rather than on the whole item view,
            // so only that layout's area takes the tap.
            card = itemView.findViewById(R.id.itemCard);
        }
    }
}
