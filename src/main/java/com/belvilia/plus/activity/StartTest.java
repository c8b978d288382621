/*
 * Runs in three steps. First, a validation request keyed by connection key, uid and quiz id
 * returns a rid. Then a background thread runs AttemptFetcher, and finally the quiz page for that
 * rid loads in the web view, whose client is given the rid, uid and connection key. Submitting
 * goes through showSubmitDialog, and back asks before leaving.
 */
package com.belvilia.plus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.sydevio.timerview.TimerTextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.test.listeners.AttemptFetcher;
import app.test.listeners.CancelDialogListener;
import app.test.listeners.StartTestWebViewClient;
import app.test.listeners.SubmitQuizClickListener;

import com.belvilia.plus.R;

/**
 * Validates the test for this user, fetches the attempt time, shows the test page with a countdown
 * and submits it.
 */
public class StartTest extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public String quizId;
    public CircularProgressBar circularProgressBar;
    public TimerTextView timerText;
    public TextView timeText;
    public TextView titleText;
    public String testName;
    public String connectionKey;
    public String uid;
    public String validationResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.web);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        timerText = findViewById(R.id.timer);
        timeText = findViewById(R.id.tv_time);
        titleText = findViewById(R.id.tv_title);
        // The page starts hidden, and JavaScript is enabled before any load so the loaded page's
        // scripts can run.
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();
        connectionKey = extras.getString("connectionkey");
        uid = extras.getString("uid");
        // quizID is local and used only in the validation URL; the quizId field is a separate
        // variable.
        String quizID = extras.getString("quid");
        testName = extras.getString("testName");

        String apiUrl =
                "https://studyhub.example/index.php/api/validate_quiz/" + connectionKey + "/" + uid + "/" + quizID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The rid is used twice: it is handed to the web view client and placed in the
                    // start page path.
                    validationResult = new JSONObject(response).getString("rid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure nothing further happens: no client is set and no page
                    // loads.
                    return;
                }
                // Volley calls onResponse on the main thread, so the client can be set here
                // directly.
                webView.setWebViewClient(new StartTestWebViewClient(StartTest.this, validationResult, uid, connectionKey));
                // The page loads only after AttemptFetcher has set quizId, which its client reads.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new AttemptFetcher(StartTest.this).run();
                        // WebView must be used from the UI thread, so the load is posted back with
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("https://quizapp.example/index.php/quiz/start/" + connectionKey + "/" + uid + "/" + validationResult);
                            }
                        });
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Static and bound to the given activity; SubmitQuizClickListener takes sessionKey, studentId
     * and testId, the reverse of this method's order. Cancel hands the dialog to
     * CancelDialogListener.
     */
    public static void showSubmitDialog(StartTest activity, String testId, String studentId, String sessionKey) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to submit the test?");
        builder.setPositiveButton("Submit", new SubmitQuizClickListener(activity, sessionKey, studentId, testId));
        builder.setNegativeButton("Cancel", new CancelDialogListener(activity));
        builder.create().show();
    }

    /**
     * Replaces the default back action without calling super, so back alone never closes the test;
     * only Yes finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to leave the test?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new CancelDialogListener(this));
        builder.create().show();
    }
}
