/*
 * Binds LessonModel entries as result rows by position in the model. third is the title, first the
 * pass/fail status, fourth the percentage, and second a timestamp in seconds shown as a localized
 * date. The status picks the text colour, and anything other than pass or fail is labelled as
 * pending. Row taps go to a ResultItemNoOpListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilia.plus.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.model.LessonModel;

public class ResultListAdapter extends RecyclerView.Adapter {

    public ArrayList<LessonModel> results;


    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, statusText, percentageText, dateText;
        public LinearLayout cardLayout;

        public ResultViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            statusText = view.findViewById(R.id.result_statusGotTV);
            percentageText = view.findViewById(R.id.percentageObtainTV);
            dateText = view.findViewById(R.id.dateTV);
            cardLayout = view.findViewById(R.id.resultItemLL);
        }
    }

    /**
     * The context is not kept; onCreateViewHolder takes its inflater context from the parent view
     * instead.
     */
    public ResultListAdapter(Context context, ArrayList<LessonModel> results) {

        this.results = results;
        Log.e("File Running", "" + ResultListAdapter.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list_item, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        final LessonModel result = results.get(position);
        resultViewHolder.titleText.setText(result.third);
        // The match ignores case, so "PASS" and "pass" both turn green, and the text is shown
        // exactly as stored. A null first throws.
        if (result.first.equalsIgnoreCase("pass")) {
            resultViewHolder.statusText.setTextColor(Color.GREEN);
            resultViewHolder.statusText.setText(result.first);

        } else if (result.first.equalsIgnoreCase("Fail")) {
            resultViewHolder.statusText.setTextColor(Color.RED);
            resultViewHolder.statusText.setText(result.first);
        } else {
            // Any other status, such as "Pending", shows in blue as "Pending (Test Pending)" with
            // "(Complete your test)" on a second line.
            resultViewHolder.statusText.setTextColor(Color.BLUE);
            resultViewHolder.statusText.setText(result.first + " (Test Pending)\n(Complete your test)");
        }

        resultViewHolder.percentageText.setText("Percentage : " + result.fourth + "%");
        // timestamp is in seconds
        long times = Long.parseLong(result.second);
        // Multiplying by 1000 converts seconds to the milliseconds Date expects, done in long
        // arithmetic. For example, 1,600,000,000 becomes 1,600,000,000,000 ms without overflow. A
        // non-numeric second throws when parsed.
        Date date = new Date(times * 1000L);

        // getInstance() uses the default short date-and-time style of the device locale.
        resultViewHolder.dateText.setText("" + DateFormat.getInstance().format(date).toString());

        // The card gets a listener that ignores taps, so rows are not clickable in any useful way.
        resultViewHolder.cardLayout.setOnClickListener(new ResultItemNoOpListener(this));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }


}
