/*
 * Lists quizzes as rows with a name, a question count, a duration and two buttons. Each bind reads
 * the saved connection key and user id from the PrefShared preferences and passes them, with the
 * row's FiveFieldModel, to TestInstructionClickListener for the attempt button and to
 * ProgressClickListener for the progress button. Both listeners start activities through this
 * adapter's context field.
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

public class TestAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<FiveFieldModel> quizzes;

    public TestAdapter(Context context, ArrayList<FiveFieldModel> quizzes) {
        Log.e("File Running", String.valueOf(TestAdapter.class));
        this.context = context;
        this.quizzes = quizzes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tests, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestViewHolder testHolder = (TestViewHolder) holder;
        FiveFieldModel quiz = quizzes.get(position);

        testHolder.name.setText(quiz.second);
        // The count and the duration are split across two views. With third "20" and fourth "45",
        // the views read "20 Questions | Duration: " and "  ⏳45 Min".
        testHolder.questionCount.setText(quiz.third + " Questions | Duration: ");
        testHolder.duration.setText("  ⏳" + quiz.fourth + " Min");

        // Getting shared prefs
        SharedPreferences prefs = context.getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        // Missing keys come back as empty strings, not null, so the listeners then send empty ids.
        // The values are read fresh on every bind, so a later sign-in is picked up as rows rebind.
        String connectionKey = prefs.getString("connectionKey", "");
        String uid = prefs.getString("uid", "");

        // Start Test button listener
        testHolder.attemptButton.setOnClickListener(new TestInstructionClickListener(this, connectionKey, uid, quiz));

        // View Progress button listener
        testHolder.progressButton.setOnClickListener(new ProgressClickListener(this, uid, quiz));
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView name, questionCount, duration, attemptButton, progressButton;

        public TestViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.quiz_name);
            questionCount = itemView.findViewById(R.id.noq);
            duration = itemView.findViewById(R.id.duration);
            progressButton = itemView.findViewById(R.id.yourprogress);
            attemptButton = itemView.findViewById(R.id.attempt);
        }
    }


}
