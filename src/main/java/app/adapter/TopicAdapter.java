/*
 * Shows ThreeFieldModel topics as item_topfree rows with a Glide-loaded image from third and a
 * title from second. Each row tap passes the item to a TestListClickListener, which sends first as
 * gid to TestListActivity using this adapter's public context field. The constructor logs the
 * class at error level.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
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

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ThreeFieldModel> items;

    public TopicAdapter(Context context, List<ThreeFieldModel> items) {
        this.context = context;
        this.items = items;
        Log.e("File Running", "" + TopicAdapter.class);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to parent so RecyclerView can place them; one layout
        // serves every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topfree, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder HH = (TopicViewHolder) holder;
        ThreeFieldModel item = items.get(position);

        // load the item image
        Glide.with(context).load(item.third).into(HH.image);
        // first is not shown; it only reaches the listener.
        HH.title.setText(item.second);

        // The listener holds the item object, so its first field is read at tap time rather than
        // copied now.
        HH.itemView.setOnClickListener(new TestListClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;


        public TopicViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
