/*
 * Shows a vertical list of trending course packages. onCreateView inflates the layout, shows a
 * progress dialog and sends a GET to AppConfig.trendCourseUrl through a new Volley queue. The
 * response listener parses the body's "course_package" array into CoursePackage objects in
 * courseList, hands the list to a TrendAdapter on the RecyclerView and dismisses the dialog.
 * Failures go to an error listener built with this fragment. The view is returned before any
 * response arrives, so the list starts empty and fills when Volley calls back on the main thread.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;
import app.config.AppConfig;
import app.adapter.TrendAdapter;
import app.model.CoursePackage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingVideoFragment extends Fragment {

    public View view;
    public ProgressDialog progressDialog;
    public String apiURL;
    public RecyclerView recyclerView;
    public CoursePackage selectedCourse;
    public List<CoursePackage> courseList;


    public TrendingVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_trending_video, container, false);

        Log.e("File Running",""+ TrendingVideoFragment.class);

        recyclerView = view.findViewById(R.id.recy_videoLessons);

        // Each onCreateView creates a new list, so a recreated view starts empty instead of
        // appending to rows from an earlier response.
        courseList = new ArrayList<>();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // The back button cannot close the dialog; the response listener below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The URL is read when the view is created, so AppConfig.trendCourseUrl must already hold
        // the intended value; the listener also logs this field.
        apiURL = AppConfig.trendCourseUrl;

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("apiURL course_package", apiURL + "");
                // A null or empty body skips parsing and falls through to the final dismiss.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws JSONException when "course_package" is missing or is
                        // not an array. Control then goes to the catch, which leaves the list and
                        // adapter untouched.
                        JSONArray jsonArray = jsonObject.getJSONArray("course_package");

                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // Each getString throws if its key is absent, which aborts the
                                // loop. Entries already added stay in courseList, but no adapter
                                // is set, because the exception skips the lines after the loop.
                                // Only poster_url is trimmed.
                                String cid = jsonObj.getString("cid");
                                String poster_url = jsonObj.getString("poster_url").trim();
                                String name = jsonObj.getString("name");
                                String price = jsonObj.getString("price");
                                String valid_for_days = jsonObj.getString("valid_for_days");
                                String description = jsonObj.getString("description");
                                String class_id = jsonObj.getString("class_id");
                                String subject_id = jsonObj.getString("subject_id");

                                // After the loop, selectedCourse holds the last parsed entry.
                                selectedCourse = new CoursePackage(cid, poster_url, name, price, valid_for_days, description, class_id, subject_id);
                                courseList.add(selectedCourse);
                            }

                            // Each successful response creates a new adapter over the shared
                            // courseList.
                            TrendAdapter courseAdapter = new TrendAdapter(getContext(), courseList);
                            recyclerView.setAdapter(courseAdapter);
                            courseAdapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Also closes the dialog after an empty body or a JSONException.
                progressDialog.dismiss();
            }
        };

        Response.ErrorListener errorListener = new VideoLectureErrorListener(TrendingVideoFragment.this);

        // StringRequest hands the raw response body to the listener as a String; a GET sends no
        // body.
        StringRequest postRequest = new StringRequest(Request.Method.GET, apiURL, listener, errorListener);
        // A new RequestQueue is created on each onCreateView call, using the hosting activity as
        // its context.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(postRequest);

        return view;
    }
}
