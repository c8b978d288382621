package app.test.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belvilia.plus.activity.ResultShowAfterSubmit;
import com.belvilia.plus.activity.StartTest;

/**
 * Dialog button handler. It switches the screen to loading, requests submit_quiz for this key, uid
 * and result, and then opens ResultShowAfterSubmit.
 */
public class SubmitQuizClickListener implements DialogInterface.OnClickListener {

    public final StartTest activity;
    public final String connectionKey;
    public final String uid;
    public final String resultId;

    public SubmitQuizClickListener(StartTest activity, String connectionKey, String uid, String resultId) {
        this.activity = activity;
        this.connectionKey = connectionKey;
        this.uid = uid;
        this.resultId = resultId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The UI goes into the loading state before the request is queued.
        activity.webView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.titleText.setText("");

        String url = "https://quizapp.example/index.php/api/submit_quiz/" + connectionKey + "/" + uid + "/" + resultId;

        b.c.b.q.b_2 listener = new b.c.b.q.b_2() {
            @Override
            public void a(Object response) {
                activity.progressBar.setVisibility(View.GONE);
                // The response body is ignored; only resultId is passed on, under "rid".
                Intent move = new Intent(activity, ResultShowAfterSubmit.class);
                move.putExtra("rid", resultId);
                activity.startActivity(move);
            }
        };

        b.c.b.q.a errorListener = new b.c.b.q.a() {
            @Override
            public void a(b.c.b.u error) {
            }
        };

        b.c.b.x.l stringRequest = new b.c.b.x.l(0, url, listener, errorListener);
        d.a0.t.P0(activity).a(stringRequest);
    }
}
