/*
 * Follows a quiz from the test list through the instructions, the web-based test page and
 * submission to the result page, the results list and the progress screen. It then covers leaving
 * the test, a failed submit, the result page's network checks, the countdown timer's formatting
 * and the live-test page. Web views run no script under Robolectric, so tests fire the page
 * client's callbacks by hand and send the page's answer requests straight to the backend. Helpers
 * read the shared preferences, wait for a loaded URL, lay out lists so view holders exist, press
 * dialog buttons, and read one fresh timer tick.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.InstructionActivity;
import com.belvilia.plus.activity.LiveTestWebActivity;
import com.belvilia.plus.activity.StartTest;
import com.belvilia.plus.activity.TestListActivity;
import com.belvilia.plus.activity.YourProgress;
import com.sydevio.timerview.TimerTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.adapter.TestAdapter;
import app.test.listeners.ResultViewActivity;
import backend.BackendServer;

public class QuizTest extends AppTest {

    @Test
    public void instructionStartsTestWhoseSubmitShowsItsResult() throws Exception {
        // A newly registered user, so the results list holds only this attempt.
        HomePage home = newUser("Quiz Taker");
        TestListActivity list = start(TestListActivity.class, new Intent(context(), TestListActivity.class).putExtra("gid", "101"));
        until(() -> list.testAdapter != null);
        // Row 0 is the quiz in group 101; its attempt button opens the instructions.
        row(list.testListView, 0).attemptButton.performClick();
        InstructionActivity instruction = follow(list, InstructionActivity.class);
        assertTrue(texts(instruction.getWindow().getDecorView()).contains("Motion - Unit Test"));
        assertEquals("5 questions, 10 minutes. Each correct answer gives one mark.", instruction.instructionText.getText().toString().trim());
        instruction.findViewById(R.id.tv_next).performClick();
        StartTest test = follow(instruction, StartTest.class);
        String page = loaded(test);
        // The start URL is built from the connection key, the user id and the attempt's validation
        // result, in that order.
        assertEquals("https://quizapp.example/index.php/quiz/start/" + test.connectionKey + "/" + test.uid + "/" + test.validationResult, page);
        // The quiz id must lie between 590 and 600.
        assertTrue(test.quizId, test.quizId.matches("59\\d|600"));
        assertEquals(test.uid, prefs().getString("uid", ""));
        answer(test, 1, "D");
        answer(test, 2, "A");
        // Firing page finished by hand turns the title into the SUBMIT control and shows the test
        // name.
        shadowOf(test.webView).getWebViewClient().onPageFinished(test.webView, page);
        assertEquals("SUBMIT", test.titleText.getText().toString());
        assertEquals("Motion - Unit Test", test.timeText.getText().toString());
        // The countdown starts from the 10 minutes given in the instructions: the pattern accepts
        // 00:10:00 or anything from 00:09:00 to 00:09:59.
        until(() -> test.timerText.getText().toString().matches("00:(09:[0-5]\\d|10:00)"));
        // Stopped so that no later tick can end the test before the submit below.
        test.timerText.stopTimer();
        test.titleText.performClick();
        AlertDialog submit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to submit the test?", shadowOf(submit).getMessage().toString());
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ResultViewActivity result = follow(test, ResultViewActivity.class);
        // The result page is addressed by the same validation result.
        assertEquals(test.validationResult, result.getIntent().getStringExtra("rid"));
        String resultPage = shadowOf(result.webView).getLastLoadedUrl();
        assertEquals("https://exam-portal.example/index.php/api/view_result/" + test.connectionKey + "/" + test.uid + "/" + test.validationResult, resultPage);
        shadowOf(result.webView).getWebViewClient().onPageFinished(result.webView, resultPage);
        assertEquals(View.VISIBLE, result.webView.getVisibility());
        assertEquals(View.GONE, result.progressBar.getVisibility());

        home.results(null);
        until(() -> home.findViewById(R.id.resultListRV) != null && ((RecyclerView) home.findViewById(R.id.resultListRV)).getAdapter() != null);
        RecyclerView results = home.findViewById(R.id.resultListRV);
        assertEquals(1, results.getAdapter().getItemCount());
        layout(results);
        // Two of five questions were answered and the score is 20.00%: at one mark per question
        // that is one correct answer, 1 / 5 = 20%.
        assertTrue(texts(results).containsAll(List.of("Motion - Unit Test", "Fail", "Percentage : 20.00%")));

        // The same row's progress button shows this attempt on the progress screen.
        row(list.testListView, 0).progressButton.performClick();
        YourProgress progress = follow(list, YourProgress.class);
        until(() -> progress.resultAdapter != null);
        assertEquals(1, progress.resultAdapter.getItemCount());
        layout(progress.resultList);
        assertTrue(texts(progress.resultList).containsAll(List.of("Marks : 20.00%", "Attempt Questions : 2/5")));
    }

    @Test
    public void leavingOrSubmittingAsksFirstAndAFailedSubmitReturnsToTheTest() {
        newUser("Quiz Taker");
        // Opens the test directly with the stored key and user id, the extras the instruction page
        // would pass.
        Intent open = new Intent(context(), StartTest.class).putExtra("connectionkey", prefs().getString("connectionKey", ""))
                .putExtra("uid", prefs().getString("uid", "")).putExtra("quid", "303").putExtra("testName", "Physics Free Practice Set");
        StartTest test = start(StartTest.class, open);
        String page = loaded(test);
        shadowOf(test.webView).getWebViewClient().onPageFinished(test.webView, page);
        test.timerText.stopTimer();
        test.titleText.performClick();
        // Declining the submit leaves the test as it is.
        pick(DialogInterface.BUTTON_NEGATIVE);
        // The next submit request fails with 500; the page must come back visible with its SUBMIT
        // control.
        BackendServer.answerNext("quizapp.example/index.php/api/submit_quiz", 500, "down");
        test.titleText.performClick();
        pick(DialogInterface.BUTTON_POSITIVE);
        until(() -> test.webView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, test.progressBar.getVisibility());
        assertEquals("SUBMIT", test.titleText.getText().toString());
        test.onBackPressed();
        assertEquals("Do you want to leave the test?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pick(DialogInterface.BUTTON_NEGATIVE);
        settle(500);
        // Declining to leave starts nothing and keeps the activity.
        assertNull(shadowOf(test).getNextStartedActivity());
        assertFalse(test.isFinishing());
        test.onBackPressed();
        pick(DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());
    }

    @Test
    public void resultPageLoadsOnWifiAloneAndWithoutNetworkSaysNoInternet() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // a Wi-Fi-only tablet has no mobile network info
        shadowOf(cm).setNetworkInfo(0, null);
        shadowOf(cm).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        ResultViewActivity wifi = start(ResultViewActivity.class, new Intent(context(), ResultViewActivity.class).putExtra("rid", "601"));
        // No one is logged in here, so the key and user id segments are empty, which leaves three
        // slashes before the rid.
        assertTrue(shadowOf(wifi.webView).getLastLoadedUrl().endsWith("/view_result///601"));
        // Both types are marked disconnected, so the next start finds no network.
        for (int type = 0; type < 2; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ResultViewActivity result = start(ResultViewActivity.class, new Intent(context(), ResultViewActivity.class).putExtra("rid", "601"));
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result.webView).getLastLoadedUrl());
    }

    @Test
    public void timerShowsTimeLeftAsHoursMinutesSeconds() {
        Activity host = start(Activity.class);
        TimerTextView timer = new TimerTextView(host, null);
        ((FrameLayout) host.findViewById(android.R.id.content)).addView(timer);
        // 3725900 ms is 3725.9 s: 1 h, 2 min and 5 s, with the fraction dropped.
        assertEquals("01:02:05", tick(timer, 3725900L));
        // An interval of 0 is replaced by 1000 ms.
        timer.setInterval(0);
        assertEquals(1000, timer.interval);
        // 90000900 ms is 90000 s, or 25 hours; the hours field does not wrap at 24.
        assertEquals("25:00:00", tick(timer, 90000900L));
        // An end time already past shows zeros rather than a negative time.
        assertEquals("00:00:00", tick(timer, -5000L));
        timer.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);
        // After the view is hidden and shown again, the timer still writes a tick against the same
        // past end time.
        assertEquals("00:00:00", tick(timer, null));
        // Once end time 0 has passed and the text is cleared, no further tick may rewrite it
        // within 1.5 s.
        timer.setEndTime(0);
        settle(200);
        timer.setText("");
        settle(1500);
        assertEquals("", timer.getText().toString());
    }

    @Test
    public void liveTestShowsQuizPageAndAsksBeforeQuitting() {
        LiveTestWebActivity live = start(LiveTestWebActivity.class, new Intent(context(), LiveTestWebActivity.class).putExtra("quid", "306"));
        assertEquals("https://learning.example/index.php/quiz/quiz_detail/306", shadowOf(live.webView).getLastLoadedUrl());
        assertEquals("Attempt QUIZ", live.topicText.getText().toString());
        // Page start shows the loading dialog and page finish hides it; the URL passed has no
        // effect on this.
        shadowOf(live.webView).getWebViewClient().onPageStarted(live.webView, "x", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(live.webView).getWebViewClient().onPageFinished(live.webView, "x");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        live.findViewById(R.id.img_back).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        // Cancel closes the quit dialog and stays; OK opens HomePage and finishes.
        quit.findViewById(R.id.cancelButton).performClick();
        assertFalse(quit.isShowing() || live.isFinishing());
        live.findViewById(R.id.img_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals(HomePage.class.getName(), nextStarted(live).getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
    }

    private static String loaded(StartTest test) {
        until(() -> shadowOf(test.webView).getLastLoadedUrl() != null);
        return shadowOf(test.webView).getLastLoadedUrl();
    }

    /** What the test page's script sends when an option is chosen (the web view runs no script here). */
    private static void answer(StartTest test, int question, String option) throws Exception {
        // Saves an answer through the save_answer path the page would call, keyed by connection
        // key, user id, validation result, question number and option letter.
        HttpURLConnection c = (HttpURLConnection) new URL("https://quizapp.example/index.php/api/save_answer/" + test.connectionKey
                + "/" + test.uid + "/" + test.validationResult + "/" + question + "/" + option).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    private static TestAdapter.TestViewHolder row(RecyclerView list, int position) {
        // Layout comes first because findViewHolderForAdapterPosition returns null for a position
        // that has no bound holder.
        layout(list);
        return (TestAdapter.TestViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void pick(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Whichever button was pressed, the dialog must be closed afterwards.
        advance(0);
        assertFalse(dialog.isShowing());
    }

    private static String tick(TimerTextView timer, Long left) {
        // Clearing first makes the wait below pass only on text the timer writes afterwards, not
        // on the previous tick's text.
        timer.setText("");
        // A null left keeps the current end time.
        if (left != null) {
            timer.setEndTime(System.currentTimeMillis() + left);
        }
        until(() -> timer.getText().length() > 0);
        return timer.getText().toString();
    }
}
