/*
 * On create, it asks for the admission status of the stored uid, and the response and error
 * listeners both receive this activity. navigateRunnable picks the next screen when it runs.
 */
package com.belvilia.plus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.test.listeners.SplashErrorListener;
import app.test.listeners.SplashResponseListener;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

/**
 * Launcher. Asks the backend for the user's admission status, then opens the admission form, the
 * home page or the login screen.
 */
public class SplashActivity extends AppCompatActivity {
    public boolean admissionPending;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checks admissionPending first, so a pending admission wins over a saved login; the flag is
     * read only when the runnable runs, so it has to be set before then.
     */
    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent;
            if (admissionPending) {
                intent = new Intent(SplashActivity.this, AdmissionFormActivity.class);
            } else if (getSharedPreferences("PrefShared", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
                intent = new Intent(SplashActivity.this, HomePage.class);
            } else {
                intent = new Intent(SplashActivity.this, Loginact.class);
            }
            startActivity(intent);
            // finish removes the splash from the back stack.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both the uid and the isLogin flag come from the PrefShared preferences file.
        String uid = getSharedPreferences("PrefShared", Context.MODE_PRIVATE).getString("uid", "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConfig.apiBaseUrl + "admission_status/" + uid, null, new SplashResponseListener(this), new SplashErrorListener(this));
        Volley.newRequestQueue(this).add(request);
    }
}
