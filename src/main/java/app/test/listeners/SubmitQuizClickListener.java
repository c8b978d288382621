/*
 * Handles the confirm button of a submit dialog on StartTest by sending the finished attempt to
 * the server with Volley. It changes the activity's webView, progressBar and titleText directly,
 * so those fields must be set up before the dialog is shown. The key, uid and result id are fixed
 * when the listener is built.
 */
package app.test.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.activity.StartTest;

/**
 * Dialog button handler. It switches the screen to loading, requests submit_quiz for this key, uid
 * and result, and then opens ResultViewActivity; a failed request returns to the test page.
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
        // Hiding the page and blanking the title show the loading state until one of the two
        // callbacks below restores or leaves the screen.
        activity.webView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.titleText.setText("");

        String url = "https://quizapp.example/index.php/api/submit_quiz/" + connectionKey + "/" + uid + "/" + resultId;

        // The response body is not read: any successful reply counts as submitted, and the result
        // screen gets resultId under the key rid.
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                activity.progressBar.setVisibility(View.GONE);
                // Volley delivers both callbacks on the main thread, so they can change views
                // directly.
                Intent move = new Intent(activity, ResultViewActivity.class);
                move.putExtra("rid", resultId);
                activity.startActivity(move);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Back to the test page, whose SUBMIT can be tapped again.
                activity.progressBar.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                activity.titleText.setText("SUBMIT");
                Toast.makeText(activity, "VolleyError " + error, Toast.LENGTH_SHORT).show();
            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, errorListener);
        // A new request queue is made on each tap. The request is a GET that carries all three
        // values in the path.
        Volley.newRequestQueue(activity).add(stringRequest);
    }
}
