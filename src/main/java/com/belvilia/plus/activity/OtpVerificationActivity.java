/*
 * Checks the code typed by the user against the one Loginact saved and, on a match, asks the
 * server to log the stored number in. verifyOtp reads "otp" and "mobile" from the PrefShared
 * preferences and compares the saved code with the trimmed input. On success it sends a GET to the
 * check address, whose response and failure go to OtpLoginResponseListener and OtpErrorListener,
 * each given this activity. A mismatch only shows a toast. The ProgressDialog is shown at the
 * start of every check, and this method dismisses it only on the mismatch path.
 */
package com.belvilia.plus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.model.EmptyModel;
import app.test.listeners.OtpErrorListener;
import app.test.listeners.OtpLoginResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.belvilia.plus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OtpVerificationActivity extends AppCompatActivity {

    public EditText otpInput;
    public String enteredOtp;
    public Button verifyButton;
    public ProgressDialog progressDialog;
    public String mobileNumber;
    public EmptyModel pendingItem;
    public List<EmptyModel> pendingItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        Log.e("File Running", "" + OtpVerificationActivity.class);

        otpInput = findViewById(R.id.editTextTextPersonName2);
        verifyButton = findViewById(R.id.button2);

        ImageView imageView = findViewById(R.id.imageView3);
        Glide.with(this)
                .load(R.drawable.otpgif)
                .into(imageView);


        pendingItems = new ArrayList<>();


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);



        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });

    }

    // compares the entered OTP with the stored one and then calls the login check
    public final void verifyOtp() {
        progressDialog.show();

        // Trimming lets stray spaces around the code still match; the comparison is otherwise
        // exact.
        enteredOtp = otpInput.getText().toString().trim();

        SharedPreferences sharedPreferences = getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        // These defaults apply when Loginact never stored a value, and a four-digit entry can
        // never equal them, so the check fails.
        String savedOtp = sharedPreferences.getString("otp", "No name defined");
        mobileNumber = sharedPreferences.getString("mobile", "bla bla");

        if (enteredOtp.equals(savedOtp)) {

            String mob;
            mob = mobileNumber;
            // Dismissed and shown again straight away, so the dialog stays visible into the
            // network call.
            progressDialog.dismiss();

            progressDialog.show();
            Random random = new Random();
            // Same 1111 to 9999 range as in Loginact, but a fresh value from Random, unrelated to
            // the code the user just entered.
            String randOTP = Integer.toString(random.nextInt(8889) + 1111);

            String apiURL = AppConfig.apiBaseUrl;
            // The stored number is percent-encoded as one path segment, followed by the new random
            // value.
            apiURL = "https://quizapp.example/index.php/api/checkapi/123/" + Uri.encode(mob) + "/" + randOTP;

            // Both listeners receive this activity so they can act on this screen when the reply
            // arrives.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, apiURL, new OtpLoginResponseListener(OtpVerificationActivity.this), new OtpErrorListener(OtpVerificationActivity.this));

            RequestQueue MyRequestQueue;
            MyRequestQueue = Volley.newRequestQueue(getApplicationContext());
            MyRequestQueue.add(stringRequest);

        } else {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "OTP mismatched ..! \nTry again", Toast.LENGTH_SHORT).show();
        }
    }
}
