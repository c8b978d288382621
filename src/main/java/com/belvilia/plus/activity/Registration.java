/*
 * Collects name, email and mobile, validates them in order and sends them to the register address
 * as path segments of a GET request. onCreate pre-fills the mobile field from the "mobile" value
 * Loginact stores in PrefShared and locks the field when that value is present. register stops at
 * the first empty or invalid field and sets an error on that input only. Once all fields pass,
 * replies go to RegistrationResponseListener, which also receives this activity and the values,
 * and failures go to RegistrationErrorListener. gotologin opens Loginact.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.test.listeners.RegistrationErrorListener;
import app.test.listeners.RegistrationResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

public class Registration extends AppCompatActivity {

    //defined variables
    public EditText nameInput, mobileInput, emailInput;
    public String name, email, mobile, savedMobile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Log.e("File Running", "" + Registration.class);


        nameInput = findViewById(R.id.editTextTextPersonName55);
        emailInput = findViewById(R.id.editTextTextemail);
        mobileInput = findViewById(R.id.editTextTextPersonName);


        SharedPreferences preferences = getSharedPreferences("PrefShared", MODE_PRIVATE);
        savedMobile = preferences.getString("mobile", "");

        // With a stored number the field is disabled, so registration uses the number given at
        // login; without one the user types it.
        if (savedMobile.isEmpty()) {
            mobileInput.setText("");
        } else {
            mobileInput.setEnabled(false);
            mobileInput.setText(savedMobile);
        }


    }

    public void gotologin(View view) {
        startActivity(new Intent(getApplicationContext(), Loginact.class));
    }


    public void register(View view) {

        name = nameInput.getText().toString();
        email = emailInput.getText().toString();
        mobile = mobileInput.getText().toString();

        // Checks run in field order and stop at the first failure, so only one error is shown per
        // tap; the mobile field's length is not checked here.
        if (name.isEmpty()) {
            nameInput.setError("Name Should not be blank");
        } else if (email.isEmpty()) {
            emailInput.setError("Email Should not be blank");

        } else if (!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {
            emailInput.setError("Enter valid email");

        } else if (mobile.isEmpty()) {
            mobileInput.setError("Mobile Should not be blank");
        } else {

            String name2, email2, mob2;
            name2 = name;
            email2 = email;
            mob2 = mobile;

            String apiURL = AppConfig.apiBaseUrl;
            // Each user value is percent-encoded so spaces or slashes stay inside one segment,
            // e.g. "Ann Lee" becomes "Ann%20Lee"; the doe, acme and trailing 1 segments are fixed.
            apiURL = "https://quizapp.example/index.php/api/register/" + Uri.encode(email2) + "/" + Uri.encode(name2) + "/doe/acme/" + Uri.encode(mob2) + "/1";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, apiURL, new RegistrationResponseListener(Registration.this, email2, name2, mob2), new RegistrationErrorListener(Registration.this));

            RequestQueue MyRequestQueue;
            MyRequestQueue = Volley.newRequestQueue(getApplicationContext());
            MyRequestQueue.add(stringRequest);

        }


    }
}
