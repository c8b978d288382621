/*
 * Shows QuizResult entries as result cards. Binding parses the marks and duration strings, formats
 * them as a two-decimal percentage and an hh:mm:ss time, picks a red or green background by
 * status, and hooks the analysis text to a ResultItemClickListener. That listener opens the result
 * screen using this adapter's context field.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.model.QuizResult;

public class QuizAnalysisAdapter extends RecyclerView.Adapter<QuizAnalysisAdapter.QuizViewHolder> {
    public Context context;
    public ArrayList<QuizResult> results;

    public QuizAnalysisAdapter(Context context, ArrayList<QuizResult> results) {
        this.context = context;
        this.results = results;
    }

    public class QuizViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, statusText, attemptText, timeText, analysisText;
        public ImageView backgroundImage;


        public QuizViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.quiz_name);
            analysisText = view.findViewById(R.id.fullanalysis);
            statusText = view.findViewById(R.id.result_status);
            timeText = view.findViewById(R.id.time);
            attemptText = view.findViewById(R.id.ques_attempt);
            backgroundImage = view.findViewById(R.id.bacgroundimg);
        }
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_list, parent, false);
        return new QuizViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, final int position) {

        // The "0.00" pattern always prints two decimals; for example, marks "72.5" shows as
        // "72.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        final QuizResult quizResult = results.get(position);
        // The name slot shows resultStatus, not a quiz title.
        holder.nameText.setText(quizResult.resultStatus);
        // marks must parse as a number; a null or non-numeric string throws while the row is
        // bound.
        Double result = Double.parseDouble(quizResult.marks);

        holder.statusText.setText("Marks : " + decimalFormat.format(result) + "%");

        // duration is stored in seconds
        Integer seconds = Integer.valueOf(quizResult.duration);
        // Integer division splits the seconds. For example, 3725 gives hour 1, minutes (3725 %
        // 3600 = 125) / 60 = 2 and second 5, shown as "01:02:05". A non-integer duration throws
        // when parsed.
        Integer hour = seconds / 3600;
        Integer minutes = (seconds % 3600) / 60;
        Integer second = seconds % 60;

        String times = String.format("%02d:%02d:%02d", hour, minutes, second);

        holder.attemptText.setText("Attempt Questions : " + quizResult.attemptedQuestions + "/" + quizResult.totalQuestions);
        holder.timeText.setText("Duration : " + times);

        // Only the exact, case-sensitive "Fail" gets the red background. Any other value,
        // including "fail", gets green, and a null status throws.
        if (quizResult.resultStatus.equals("Fail")) {

            Glide.with(holder.backgroundImage.getContext()).load(R.drawable.testbackrered).into(holder.backgroundImage);
        } else {
            Glide.with(holder.backgroundImage.getContext()).load(R.drawable.testbackgreenn).into(holder.backgroundImage);
        }

        // The listener keeps this row's QuizResult, so the tap opens that result's id.
        holder.analysisText.setOnClickListener(new ResultItemClickListener(this,quizResult));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

}
