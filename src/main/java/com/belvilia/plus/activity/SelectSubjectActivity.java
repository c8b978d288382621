/*
 * Requests the subject list for the intent's class_id and turns each entry of the response's
 * subject_list array into a PairModel. Only after the whole array parses does it attach a
 * SubjectAdapter to the grid. Request errors go to TestSeriesErrorListener.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.SubjectAdapter;
import app.config.AppConfig;
import app.model.PairModel;
import app.test.listeners.TestSeriesErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subjects of the class given as "class_id", in a two-column grid; a tap opens SelectPackageActivity.
 */
public class SelectSubjectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject);
        String classId = getIntent().getStringExtra("class_id");
        RecyclerView recyclerView = findViewById(R.id.recy_subjects);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ArrayList<PairModel> subjects = new ArrayList<>();
        // The class id is appended straight to the list URL; Volley delivers the response on the
        // main thread, so the adapter can be set from here.
        StringRequest request = new StringRequest(Request.Method.GET, AppConfig.subjectListUrl + classId, response -> {
            try {
                JSONArray jsonArray = new JSONObject(response).getJSONArray("subject_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject subject = jsonArray.getJSONObject(i);
                    // PairModel rows: subject id, name, image, class id.
                    subjects.add(new PairModel(subject.getString("id"), subject.getString("subject_name"), subject.getString("image"), subject.getString("class_id")));
                }
                // Not reached if any entry lacks a field, so a single bad entry leaves the grid
                // empty.
                recyclerView.setAdapter(new SubjectAdapter(this, subjects));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new TestSeriesErrorListener(this));
        // A new request queue is made for this one request.
        Volley.newRequestQueue(this).add(request);
    }
}
