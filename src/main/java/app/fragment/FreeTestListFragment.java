/*
 * Shows the free tests for one class and subject as a vertical list. onCreateView reads class_id
 * and subject_id from the host activity's intent, shows a blocking progress dialog and sends one
 * Volley GET request. The response lambda parses the JSON into FiveFieldModel items and installs a
 * TestAdapter. FreeTestErrorListener handles transport failures. Every outcome closes
 * progressDialog, which is why that field is public: the error listener reaches it through the
 * fragment.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TestAdapter;
import app.config.AppConfig;
import app.model.FiveFieldModel;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeTestListFragment extends Fragment {

    public ArrayList<FiveFieldModel> tests;
    public RecyclerView recyclerView;
    /**
     * Public so FreeTestErrorListener can dismiss it; a new dialog is created on each onCreateView
     * call.
     */
    public ProgressDialog progressDialog;
    public TextView emptyText;
    public FiveFieldModel test;
    public String classId, subjectId;

    public FreeTestListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_chapter, container, false);
        Log.e("File Running", "" + FreeTestListFragment.class);

        recyclerView = view.findViewById(R.id.recyclerview);
        emptyText = view.findViewById(R.id.notSubscribedTV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");    // Setting Message
        progressDialog.setCancelable(false);
        // A fresh list per view creation, so a recreated view does not append to an earlier
        // result.
        tests = new ArrayList<>();

        progressDialog.show();

        // The host activity's intent must carry extras, or getExtras() returns null and the next
        // line throws. A missing key yields null, which string concatenation writes into the URL
        // as the text null.
        Bundle extras = getActivity().getIntent().getExtras();

        classId = extras.getString("class_id");
        subjectId = extras.getString("subject_id");

        // For example, class_id "7" and subject_id "3" give freeTestUrl + "7/3/" + uid.
        String url = AppConfig.freeTestUrl + classId + "/" + subjectId + "/" + AppConfig.uid;

        Log.e("get_free_test_list", "apiURL " + url);

        // Volley delivers this callback on the main thread, so the views can be changed directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {

            if (response == null || response.isEmpty()) {
                progressDialog.dismiss();
            } else {
                try {
                    JSONObject jsonObject_in = new JSONObject(response);
                    JSONArray jsonArray = jsonObject_in.getJSONArray("free_test_list");

                    // An empty array switches to the empty-state text instead of showing an empty
                    // list.
                    if (jsonArray.length() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Each item needs all seven keys; a missing one throws and skips the
                            // adapter below.
                            JSONObject listObj = jsonArray.getJSONObject(i);
                            String quid = listObj.getString("quid");
                            String quizName = listObj.getString("quiz_name");
                            String description = listObj.getString("description");
                            String duration = listObj.getString("duration");
                            String pass_percentage = listObj.getString("pass_percentage");
                            String noq = listObj.getString("noq");
                            String student_percentage = listObj.getString("student_percentage");

                            // The argument order differs from the reading order: noq is passed
                            // third, before duration.
                            test = new FiveFieldModel(quid, quizName, noq, duration, description, pass_percentage, student_percentage);
                            tests.add(test);
                        }

                        TestAdapter adapter = new TestAdapter(getActivity(), tests);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new FreeTestErrorListener(this));

        // A new request queue is created per view creation; the request goes out once it is added.
        Volley.newRequestQueue(getContext()).add(request);

        return view;
    }
}
