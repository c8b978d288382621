/*
 * On a tap, shows the result's message as a toast and then starts ResultViewActivity with the
 * result's id. Both use the owning adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.QuizResult;
import app.test.listeners.ResultViewActivity;

public class ResultItemClickListener implements View.OnClickListener {
    public final QuizAnalysisAdapter adapter;
    public final QuizResult result;
    public ResultItemClickListener(QuizAnalysisAdapter adapter,QuizResult result){
        this.adapter=adapter;
        this.result=result;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, result.message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(adapter.context, ResultViewActivity.class);
        // The id goes under the key "rid", which the started activity has to read with that same
        // key.
        intent.putExtra("rid",result.resultId);
        adapter.context.startActivity(intent);
    }
}
