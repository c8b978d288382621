package app.test.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.belvilia.plus.activity.StartTest;

/**
 * After the test page loads, reveals it, starts the countdown and turns the title into a SUBMIT
 * button.
 */
public class StartTestWebViewClient extends WebViewClient {

    public final StartTest activity;
    public final String testId;
    public final String studentId;
    public final String sessionKey;

    public StartTestWebViewClient(StartTest activity, String testId, String studentId, String sessionKey) {
        this.activity = activity;

        this.testId = testId;
        this.studentId = studentId;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Runs on every finished load, so a reload restarts the countdown from the full duration.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);

        // quizId holds whole seconds, for example "1800" gives 1,800,000 ms, which is 30 minutes.
        // A non-numeric value throws here.
        long millis = Long.valueOf(activity.quizId) * 1000;

        activity.circularProgressBar.setProgressWithAnimation(100f, millis);

        // The end time is absolute wall-clock time, so a change of the device clock shifts the
        // deadline.
        long deadline = System.currentTimeMillis() + millis;
        activity.timerText.setEndTime(deadline);

        activity.timeText.setText(activity.testName);
        activity.titleText.setText("SUBMIT");
        // Each finished load replaces the previous SUBMIT listener rather than adding another one.
        activity.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartTest.showSubmitDialog(activity, testId, studentId, sessionKey);
            }
        });
    }
}
