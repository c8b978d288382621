/*
 * Shows ThreeFieldModel items as item_field rows with a Glide-loaded image from third and a title
 * from second. Tapping a row hands the whole item to a SelectSubjectClickListener, which sends its
 * first field as class_id to SelectSubjectActivity. That listener reads this adapter's public
 * context field at tap time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ThreeFieldModel;

import com.belvilia.plus.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class FieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ThreeFieldModel> items;

    public FieldAdapter(Context context, List<ThreeFieldModel> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row; every row shares one layout, so
        // viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field, parent, false);
        return new FieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder HH = (FieldViewHolder) holder;
        ThreeFieldModel item = items.get(position);

        // load the item image
        Glide.with(context).load(item.third).into(HH.image);
        // second becomes the title; first is not displayed and only travels to the click listener.
        HH.title.setText(item.second);

        // The listener keeps the item object itself, so first is read when tapped, not copied now.
        HH.itemView.setOnClickListener(new SelectSubjectClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the image and title views found in the inflated row.
     */
    public class FieldViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;


        public FieldViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
