/*
 * Opens YourProgress for one quiz and sends the user id plus the quiz's first field as the quiz
 * id.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.FiveFieldModel;

import com.belvilia.plus.activity.YourProgress;

public class ProgressClickListener implements View.OnClickListener {

    public final TestAdapter adapter;
    public final String uid;
    public final FiveFieldModel quiz;

    public ProgressClickListener(TestAdapter adapter, String uid, FiveFieldModel quiz) {
        this.adapter = adapter;
        this.uid = uid;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, YourProgress.class);
        intent.putExtra("uid", uid);
        // Uses the key quid, the same key TestInstructionClickListener uses for this value.
        intent.putExtra("quid", quiz.first);
        adapter.context.startActivity(intent);
    }
}
