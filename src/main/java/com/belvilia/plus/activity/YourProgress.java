/*
 * Fetches one user's results for one quiz and lists them. onCreate reads uid and quid from the
 * intent extras, builds the per-test result URL and queues a Volley GET. The response listener
 * parses the "results" array into QuizResult objects, appends them to the results field, and then
 * sets a new QuizAnalysisAdapter over that list on the RecyclerView. Network errors show a toast,
 * while JSON errors are only printed.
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

import app.adapter.QuizAnalysisAdapter;
import app.model.QuizResult;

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

public class YourProgress extends AppCompatActivity {

    public RecyclerView resultList;
    /**
     * Filled only by the response listener and handed to the adapter once every element has been
     * added.
     */
    public ArrayList<QuizResult> results;
    public QuizAnalysisAdapter resultAdapter;
    public TextView topicTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_progress);

        Log.e("File Running", ""+YourProgress.class);

        results = new ArrayList<>();

        resultList=findViewById(R.id.resultlist);
        // A vertical list that is not reversed, so results appear in array order from the top.
        resultList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        topicTitle = findViewById(R.id.tv_topic);
        topicTitle.setText("Your Progress");

        View back = findViewById(R.id.img_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon follows the same path as the system back key.
                onBackPressed();
            }
        });

        // The intent must carry extras holding both "uid" and "quid".
        Bundle b = getIntent().getExtras();
        final String uid = b.getString("uid");
        final String quid = b.getString("quid");

        // Both ids become path segments. For example, uid "7" and quid "12" give a URL ending in
        // get_result_per_test/7/12.
        String url = "https://portal.example/index.php/api/get_result_per_test/"+uid+"/"+quid;
        StringRequest resultRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RR",response);
                try {

                    // Every array element must hold all fourteen keys read below, because
                    // getString throws JSONException on any missing key. If an element fails
                    // partway through, the rows already added stay in results, but no adapter is
                    // set.
                    JSONObject js=new JSONObject(response);
                    JSONArray jsonArray=js.getJSONArray("results");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jo=jsonArray.getJSONObject(i);

                        String rid = jo.getString("rid");
                        Log.d("DF",rid);
                        String Quid = jo.getString("quid");
                        String Uid = jo.getString("uid");
                        String result_status = jo.getString("result_status");
                        String start_time = jo.getString("start_time");
                        String end_time = jo.getString("end_time");
                        String individual_time = jo.getString("individual_time");
                        String total_time = jo.getString("total_time");
                        String score_obtained = jo.getString("score_obtained");
                        String percentage_obtained = jo.getString("percentage_obtained");
                        String score_individual = jo.getString("score_individual");
                        String total_question = jo.getString("total_question");
                        String total_attempt = jo.getString("total_attempt");
                        String unattempt = jo.getString("unattempt");
                        // Values are passed in the same order they are read above.
                        QuizResult result = new QuizResult(rid, Quid, Uid, result_status, start_time, end_time, individual_time, total_time, score_obtained, percentage_obtained, score_individual, total_question, total_attempt, unattempt);
                        results.add(result);
                    }
                    // The adapter is created once, after the loop, so nothing shows until every
                    // element has parsed. An empty array gives an adapter with no rows.
                    resultAdapter = new QuizAnalysisAdapter(YourProgress.this, results);
                    resultList.setAdapter(resultAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown. No retry is made and the list keeps whatever it held
                // before.
                Toast.makeText(YourProgress.this, "VolleyError " + error, Toast.LENGTH_SHORT).show();
            }
        });

        Volley.newRequestQueue(this).add(resultRequest);
    }
}
