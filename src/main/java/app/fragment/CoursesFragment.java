/*
 * Shows a two-column grid of course packages for one class and subject. onCreateView reads
 * class_id and subject_id from the arguments, builds the request URL from them, shows a modal
 * dialog and queues a Volley GET. The response lambda parses the JSON into Course objects, hands
 * them to CourseAdapter2 and closes the dialog on every path. CoursesErrorListener closes the
 * dialog when the request fails.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.CourseAdapter2;
import app.config.AppConfig;
import app.model.Course;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesFragment extends Fragment {
    public String classId;
    public Course course;
    /**
     * Shared with CoursesErrorListener, which dismisses it on a network error, so it must be
     * created before the request is queued.
     */
    public ProgressDialog loadingDialog;
    public CourseAdapter2 adapter;
    public ArrayList<Course> courses;
    public RecyclerView coursesRecycler;
    public TextView notSubscribedText;
    public View rootView;
    public String requestUrl;
    public String subjectId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_courses, viewGroup, false);
        Log.e("File Running", "" +CoursesFragment.class.getName());
        this.coursesRecycler =  rootView.findViewById(com.belvilia.plus.R.id.courseRecycler);
        this.notSubscribedText = (TextView) this.rootView.findViewById(com.belvilia.plus.R.id.notSubscribedTV);
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.setMessage("Please wait...");
        this.loadingDialog.setCancelable(false);
        this.courses = new ArrayList<>();
        // The dialog is not cancelable, so it stays up until a dismiss call in the response lambda
        // or the error listener runs.
        this.loadingDialog.show();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.coursesRecycler.setLayoutManager(staggeredGridLayoutManager);
        this.coursesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Arguments take precedence over the constructor fields, which keeps the ids after the
        // system recreates the fragment with the empty constructor.
        if (getArguments() != null) {
            this.classId = getArguments().getString("class_id");
            this.subjectId = getArguments().getString("subject_id");
        }
        // With classId "5" and subjectId "12" the URL is coursePackageListUrl + "5/12"; a missing
        // id is concatenated as the text null.
        this.requestUrl = AppConfig.coursePackageListUrl + this.classId + "/" + this.subjectId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, this.requestUrl, response -> {
            Log.e("CourseApiURL", "" + requestUrl);
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    JSONArray jsonArray = jSONObject.getJSONArray("test_package_list");
                    // A count of 0 replaces the grid with the not-subscribed text, even if
                    // test_package_list has entries.
                    if (Integer.parseInt(jSONObject.get("count").toString()) == 0) {
                        coursesRecycler.setVisibility(View.GONE);
                        notSubscribedText.setVisibility(View.VISIBLE);
                    } else if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jSONObject2 = jsonArray.getJSONObject(i);
                            // All eight keys are required. getString throws JSONException on a
                            // missing one, which ends the loop before the adapter is set, so no
                            // partial list is shown.
                            this.course = new Course(jSONObject2.getString("cid"), jSONObject2.getString("poster_url"), jSONObject2.getString("name"), jSONObject2.getString("price"), jSONObject2.getString("valid_for_days"), jSONObject2.getString("description"), jSONObject2.getString("class_id"), jSONObject2.getString("subject_id"));
                            this.courses.add(this.course);
                        }
                        this.adapter = new CourseAdapter2(getActivity(), this.courses);
                        this.coursesRecycler.setAdapter(this.adapter);
                        this.adapter.notifyDataSetChanged();
                        this.loadingDialog.dismiss();
                    }
                    // Returning here skips the final dismiss. That final dismiss only runs for a
                    // null or empty body or after a JSONException.
                    this.loadingDialog.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.loadingDialog.dismiss();
        }, new CoursesErrorListener(CoursesFragment.this));
        Volley.newRequestQueue(getActivity()).add(stringRequest);
        return this.rootView;
    }

    /**
     * The system uses this constructor to recreate the fragment; the ids then come from the
     * arguments.
     */
    public CoursesFragment() {
    }

    public CoursesFragment(String classId, String subjectId) {
        this.classId = classId;
        this.subjectId = subjectId;
        // The arguments keep them when the system recreates the fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("subject_id", subjectId);
        setArguments(args);
    }
}
