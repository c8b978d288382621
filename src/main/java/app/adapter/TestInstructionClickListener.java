/*
 * Starts InstructionActivity for one quiz, carrying the connection key and user id captured at
 * bind time plus four of the quiz's fields.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.FiveFieldModel;

import com.belvilia.plus.activity.InstructionActivity;

public class TestInstructionClickListener implements View.OnClickListener {

    public final TestAdapter adapter;
    public final String connectionKey;
    public final String uid;
    public final FiveFieldModel quiz;

    public TestInstructionClickListener(TestAdapter adapter, String connectionKey, String uid, FiveFieldModel quiz) {
        this.adapter = adapter;
        this.connectionKey = connectionKey;
        this.uid = uid;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, InstructionActivity.class);
        // Field mapping: first goes out as quid, second as testName, fourth as duration and fifth
        // as description. The reader must use these exact, case-sensitive keys.
        intent.putExtra("connectionkey", connectionKey);
        intent.putExtra("uid", uid);
        intent.putExtra("quid", quiz.first);
        intent.putExtra("duration", quiz.fourth);
        intent.putExtra("testName", quiz.second);
        intent.putExtra("description", quiz.fifth);
        adapter.context.startActivity(intent);
    }
}
