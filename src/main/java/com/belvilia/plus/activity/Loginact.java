/*
 * Handles phone-number login by generating a four-digit one-time code locally and asking the
 * server to text it. login reads the number from the input and rejects anything that is not
 * exactly ten characters. It then stores the code and the number under "otp" and "mobile" in the
 * PrefShared preferences before sending a GET request. Those stored values are what
 * OtpVerificationActivity later compares against and what Registration pre-fills. The shared
 * ProgressDialog is shown at the start of login and dismissed on every exit path, and signup opens
 * Registration.
 */
package com.belvilia.plus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import java.security.SecureRandom;

public class Loginact extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public EditText mobileInput;
    public String mobileNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginact);
        Log.e("File Running", "" + Loginact.class);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while a request is in flight; every branch
        // of login has to dismiss it itself.
        progressDialog.setCancelable(false);


    }

    public void signup(View view) {
        startActivity(new Intent(getApplicationContext(), Registration.class));
    }


    public void login(View view) {
        mobileInput = findViewById(R.id.editTextTextPersonName);
        mobileNumber = mobileInput.getText().toString();


        progressDialog.show();

        // Only the character count is checked, not that the characters are digits; an empty string
        // has length 0 and so already fails the length test.
        if (mobileNumber.matches("") || mobileInput.getText().length() != 10) {
            progressDialog.dismiss();
            mobileInput.requestFocus();
            mobileInput.setError("Wrong number!");
            Toast.makeText(Loginact.this, "Please enter 10 digit mobile no" ,Toast.LENGTH_SHORT).show();
        }
        else {
            SecureRandom random = new SecureRandom();
            // nextInt(8889) yields 0 to 8888, so adding 1111 gives 1111 to 9999: always four
            // digits, never a leading zero.
            String otp = Integer.toString(random.nextInt(8889) + 1111);
            SharedPreferences preferences = this.getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("otp", otp);
            editor.putString("mobile", mobileNumber);
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next screen reads the new code straight away.
            editor.apply();

            String mob = mobileNumber;

            String apiURL = AppConfig.apiBaseUrl;
            // The number is percent-encoded as one path segment and the code is appended as the
            // last segment; this full address replaces the AppConfig value read above.
            apiURL = "https://quizapp.example/index.php/api/sendsms/123/" + Uri.encode(mob) + "/" + otp;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, apiURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("RES", response);
                            progressDialog.dismiss();
                            // The OTP screen opens only after the server answers successfully; on
                            // a Volley error the user stays here and sees the error text.
                            Intent intent = new Intent(getApplicationContext(), OtpVerificationActivity.class);
                            startActivity(intent);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(Loginact.this, "VolleyError " + error, Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // Add the request to the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(stringRequest);
        }
    }
}
