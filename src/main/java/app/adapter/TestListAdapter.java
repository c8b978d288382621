/*
 * Lists FiveFieldModel tests in item_tests rows, showing the name from second, a question count
 * from third and a duration in minutes from fourth. Each row's attempt view gets a
 * LiveTestClickListener and its progress view a LiveTestProgressClickListener, both sending first
 * as quid to LiveTestWebActivity through this adapter's context. The progress view is hidden on
 * every bind.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FiveFieldModel;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class TestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<FiveFieldModel> items;

    public TestListAdapter(Context context, ArrayList<FiveFieldModel> items) {
        this.context = context;
        this.items = items;
        // Logs the class at error level whenever an adapter is created.
        Log.e("File Running", "" + TestListAdapter.class);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tests, parent, false);
        return new TestListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestListViewHolder HH = (TestListViewHolder) holder;
        FiveFieldModel item = items.get(position);

        HH.name.setText(item.second);

        // This text ends with "Duration: " and the next view supplies the value, so for third "20"
        // and fourth "30" the row reads "20 Questions | Duration: " followed by "  ⏳30 Min".
        HH.questionCount.setText(item.third + " Questions | Duration: ");

        HH.duration.setText("  ⏳" + item.fourth + " Min");

        // the stored values are read but not used
        SharedPreferences pref = context.getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        pref.getString("connectionKey", "");
        pref.getString("uid", "");

        // Listeners are rebuilt on each bind so they carry this position's item, not the one the
        // holder showed before.
        HH.attempt.setOnClickListener(new LiveTestClickListener(this, item));

        // GONE also frees the view's layout space, and its listener below only has effect if the
        // view is made visible again.
        HH.progress.setVisibility(View.GONE);
        HH.progress.setOnClickListener(new LiveTestProgressClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the five row views once when the row is inflated.
     */
    public class TestListViewHolder extends RecyclerView.ViewHolder {
        public TextView name, questionCount, duration, progress, attempt;

        public TestListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.quiz_name);
            questionCount = itemView.findViewById(R.id.noq);
            duration = itemView.findViewById(R.id.duration);
            progress = itemView.findViewById(R.id.yourprogress);
            attempt = itemView.findViewById(R.id.attempt);
        }
    }
}
