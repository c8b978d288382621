/*
 * Shows a quiz's name and HTML instructions taken from the launching intent, sends a validation
 * request for that quiz, and on Next passes the quiz details on to StartTest.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;


import com.belvilia.plus.R;

public class InstructionActivity extends AppCompatActivity {
    public String uid;
    public String connectionKey;
    public String testName;
    public TextView instructionText ;
    public String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        Log.e("File Running",""+InstructionActivity.class);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The launching intent must carry extras, or getExtras returns null and the next line
        // throws; the keys read are uid, connectionkey, quid, duration, testName and description.
        Bundle extras = getIntent().getExtras();
        uid = extras.getString("uid");
        connectionKey = extras.getString("connectionkey");
        // These are kept as locals; they are effectively final, so the Next listener below can
        // capture them without fields.
        String quizID = extras.getString("quid");
        String duration = extras.getString("duration");
        testName = extras.getString("testName");
        description = extras.getString("description");
        ((TextView)findViewById(R.id.title)).setText(testName);
        instructionText = findViewById(R.id.instrtxt);
        // Legacy mode renders the HTML description, so tags in it become formatting rather than
        // visible text.
        instructionText.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));



        // Path: <connectionKey>/<serialNo>/<quizId>
        String apiUrl =
                "https://studyhub.example/index.php/api/validate_quiz/" + this.connectionKey + "/" + this.uid + "/" + quizID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new Volley queue is created on each onCreate, and the request is sent as soon as the
        // screen opens, before any tap.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards five of the six received values, leaving out description, under the
                // same key names read above.
                Intent testIntent = new Intent(InstructionActivity.this,StartTest.class);
                testIntent.putExtra("connectionkey", connectionKey);
                testIntent.putExtra("uid", uid);
                testIntent.putExtra("quid", quizID);
                testIntent.putExtra("duration", duration);
                testIntent.putExtra("testName", testName);
                startActivity(testIntent);
            }
        });

    }
}
