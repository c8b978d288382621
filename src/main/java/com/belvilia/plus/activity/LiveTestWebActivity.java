/*
 * Opens a quiz in a WebView: the quiz id passed as the "quid" extra is appended to the quiz detail
 * address and loaded with JavaScript enabled. QuizPageClient keeps every followed link inside the
 * same WebView and brackets each page load with LoadingDialog, shown when a page starts and
 * dismissed when it finishes. The back arrow does not leave directly. It opens a confirmation
 * dialog whose OK button restarts at HomePage on a fresh task, while Cancel only closes the
 * dialog.
 */
package com.belvilia.plus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.LoadingDialog;
import app.config.AppConfig;

import com.belvilia.plus.R;

public class LiveTestWebActivity extends AppCompatActivity {

    public WebView webView;
    public TextView topicText;

    /**
     * Built once per instance from AppConfig.baseUrl; the quiz id is appended with no separator,
     * so an id of 42 gives .../quiz/quiz_detail/42.
     */
    public String quizBaseUrl = AppConfig.baseUrl + "/index.php/quiz/quiz_detail/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test_web);
        Log.e("File Running", "" + LiveTestWebActivity.class);

        webView = findViewById(R.id.webView);
        topicText = findViewById(R.id.tv_topic);
        topicText.setText("Attempt QUIZ");

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(LiveTestWebActivity.this, R.style.MyCustomTheme);
                dialog.setContentView(R.layout.dialog_quit_quiz);
                Button okButton = dialog.findViewById(R.id.okButton);
                Button cancelButton = dialog.findViewById(R.id.cancelButton);


                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(LiveTestWebActivity.this, HomePage.class);
                        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so
                        // after quitting the user cannot navigate back into this quiz; finish()
                        // ends this activity as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });


        //getting quiz id from the intent
        Bundle bundle = getIntent().getExtras();
        String quid = bundle.getString("quid");


        //web view lib starts here
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so the very first page load already shows the loading
        // dialog.
        webView.setWebViewClient(new QuizPageClient());
        webView.loadUrl(quizBaseUrl + quid);


    }

    // custom client showing a loading dialog while pages load
    public class QuizPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start, including ones triggered by links, so each navigation
            // shows the dialog again; onPageFinished below is the matching dismiss.
            LoadingDialog.show(LiveTestWebActivity.this, "Loading......");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // Loading the address here and returning true keeps navigation inside this WebView
            // instead of handing links to another app.
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialog.dismiss();

        }
    }
}
