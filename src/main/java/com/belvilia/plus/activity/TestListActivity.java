/*
 * Lists the tests of one group. onCreate takes the group id from the "gid" extra, shows a loading
 * dialog and fetches the group's quizzes with Volley. The response's "quiz_list" array is mapped
 * into FiveFieldModel entries, and a TestAdapter is attached to the vertical RecyclerView once
 * parsing ends. Every outcome of the request dismisses the loading dialog opened before it.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LoadingDialog;
import app.adapter.TestAdapter;
import app.model.FiveFieldModel;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListActivity extends AppCompatActivity {

    public RecyclerView testListView;
    public TestAdapter testAdapter;
    public TextView topicView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        Log.e("File Running", "" + TestListActivity.class);

        testListView = findViewById(R.id.testlist);
        topicView = findViewById(R.id.tv_topic);

        ArrayList<FiveFieldModel> fiveFieldModelList = new ArrayList<>();

        testListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topicView.setText("Test list");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // getExtras returns null when the intent carries no extras, and a missing "gid" gives
        // null, which ends up as the text "null" in the URL.
        Bundle bundle = getIntent().getExtras();
        String groupID = bundle.getString("gid");

        // Shown before the request is queued; every path in both listeners dismisses it, so the
        // dialog does not stay on screen.
        LoadingDialog.show(TestListActivity.this, "Loading......");
        String ApiGetTestURL = "https://lms.example/index.php/api/get_test_from_group/" + groupID;
        Log.e("get_test_from_group", "ApiURL  " + ApiGetTestURL);
        // loads the tests of the group
        StringRequest request = new StringRequest(Request.Method.GET, ApiGetTestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing starts, so the dialog closes even if
                            // parsing fails; the catch dismisses it again.
                            LoadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("quiz_list");
                            // Every entry must hold all six keys. One missing key sends the whole
                            // loop to the catch, the adapter is never set, and the list stays
                            // empty.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject datajsonObject = jsonArray.getJSONObject(i);
                                String quid = datajsonObject.getString("quid");
                                String quizName = datajsonObject.getString("quiz_name");
                                String noq = datajsonObject.getString("noq");
                                String duration = datajsonObject.getString("duration");
                                String maximumAttempts = datajsonObject.getString("maximum_attempts");
                                String description = datajsonObject.getString("description");
                                Log.d("QuizeName", datajsonObject.getString("quiz_name"));

                                fiveFieldModelList.add(new FiveFieldModel(quid, quizName, noq, duration, maximumAttempts, description));
                            }
                            // The adapter is built after the loop, so the whole list appears in
                            // one step; an empty "quiz_list" gives an empty adapter.
                            testAdapter = new TestAdapter(TestListActivity.this, fiveFieldModelList);
                            testListView.setAdapter(testAdapter);

                        } catch (JSONException e) {
                            LoadingDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(TestListActivity.this, "Some thing wents Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.dismiss();
                        // Shows the raw VolleyError text to the user.
                        Toast.makeText(TestListActivity.this, "VolleyError " + error, Toast.LENGTH_SHORT).show();
                    }
                });
        Volley.newRequestQueue(TestListActivity.this).add(request);
    }

}
