/*
 * Shows a list of ValueHolder entries as rows with a single title, and makes each row open a
 * screen picked by its index. onCreateViewHolder inflates item_activities. onBindViewHolder writes
 * the entry's value into the title and attaches a NavigationClickListener built from this adapter
 * and the row position. That listener reads the public context field when a row is tapped, so the
 * field is state shared by the two classes.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ValueHolder;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class ActivityAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ValueHolder> activities;

    public ActivityAdapter(Context context, ArrayList<ValueHolder> activities) {
        Log.e("File Running", String.valueOf(ActivityAdapter.class));
        this.context = context;
        this.activities = activities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActivityViewHolder activityHolder = (ActivityViewHolder) holder;
        final ValueHolder activity = activities.get(position);

        activityHolder.title.setText(activity.value);
        // Setting a new listener on every bind ties a recycled row view to the position it now
        // shows, not to the row it showed before.
        activityHolder.itemView.setOnClickListener(new NavigationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
