/*
 * Shows TextHolder items as item_videotopic rows, each holding a single topic text. Binding only
 * sets that text, and rows get no click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TextHolder;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class VideoTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<TextHolder> items;

    public VideoTopicAdapter(Context context, ArrayList<TextHolder> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context, so this adapter needs no context of its own;
        // attachToRoot is false so RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videotopic, parent, false);
        return new VideoTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoTopicViewHolder HH = (VideoTopicViewHolder) holder;
        TextHolder item = items.get(position);

        // Each bind overwrites the text, so recycled rows never show an earlier topic; a null text
        // leaves the view empty.
        HH.topic.setText(item.text);
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size directly, so changes to the list must be followed by a
        // notify call before RecyclerView sees them.
        return items.size();
    }

    /**
     * Finds the topic view once per inflated row.
     */
    public class VideoTopicViewHolder extends RecyclerView.ViewHolder {
        public TextView topic;

        public VideoTopicViewHolder(View itemView) {
            super(itemView);

            topic = itemView.findViewById(R.id.tv_video_topic);
        }
    }
}
