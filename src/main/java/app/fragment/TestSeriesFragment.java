/*
 * Shows the test packages for one class and subject in a two-column staggered grid. onCreateView
 * reads subject_id and class_id from the host activity's intent, shows a non-cancelable progress
 * dialog and sends one Volley GET request. The lambda checks count, then turns test_package_list
 * entries into CourseItem objects for TestSeriesAdapter. TestSeriesErrorListener closes the dialog
 * on transport errors, reaching it through the public progressDialog field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.TestSeriesAdapter;
import app.config.AppConfig;
import app.model.CourseItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestSeriesFragment extends Fragment {
    public ArrayList<CourseItem> series;
    public RecyclerView seriesList;
    public ProgressDialog progressDialog;
    public TextView emptyText;
    public CourseItem seriesItem;
    public String classId, subjectId;
    public View view;
    public TestSeriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_test_series, container, false);
        Log.e("File Running", "" + TestSeriesFragment.class);

        seriesList = view.findViewById(R.id.recyclerview);
        emptyText = view.findViewById(R.id.notSubscribedTV);

        // Two columns stacked vertically; items of different heights are packed without aligning
        // rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        seriesList.setLayoutManager(layoutManager);
        seriesList.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");    // Setting Message
        progressDialog.setCancelable(false);

        // The host activity's intent must carry extras, or getExtras() returns null and the next
        // line throws. A missing key is written into the URL as null.
        Bundle extras =getActivity().getIntent().getExtras();
        subjectId = extras.getString("subject_id");
        classId = extras.getString("class_id");
        series = new ArrayList<>();

        progressDialog.show();
        // For example, class_id "7" and subject_id "3" give testPackageListUrl + "7/3".
        String url = AppConfig.testPackageListUrl+classId+"/"+subjectId;
        Log.e("testSeriesAPI_URL", ""+url);

        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            if (response == null || response.isEmpty()) {
                progressDialog.dismiss();
            } else {
                try {
                    JSONObject jsonObject_in = new JSONObject(response);
                    // The status key must be present: without it getString throws JSONException,
                    // which skips the list and only dismisses the dialog.
                    String status = jsonObject_in.getString("status");
                    // Read through toString so count may be a JSON number or a string, such as 2
                    // or "2". A non-numeric value throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    int count = Integer.parseInt(jsonObject_in.get("count").toString());

                    // Only exactly zero shows the empty text. Any other count, even a negative
                    // one, goes on to read the array, which must then exist.
                    if (count == 0) {
                        seriesList.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    } else {
                        JSONArray jsonArray = jsonObject_in.getJSONArray("test_package_list");

                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each item needs all eight keys; a missing one throws and skips
                                // the adapter.
                                JSONObject listObj = jsonArray.getJSONObject(i);
                                String gid = listObj.getString("gid");
                                String group_name = listObj.getString("group_name");
                                String poster_url = listObj.getString("poster_url");
                                String price = listObj.getString("price");
                                String valid_for_days = listObj.getString("valid_for_days");

                                String description = listObj.getString("description");
                                String class_Id = listObj.getString("class_id");
                                String subject_Id = listObj.getString("subject_id");

                                // CourseItem receives the eight values in the order they are read;
                                // class_Id and subject_Id come from each item, not from the intent
                                // extras.
                                seriesItem = new CourseItem(gid, group_name, poster_url, price, valid_for_days, description, class_Id, subject_Id);
                                series.add(seriesItem);
                            }

                            // An empty array installs an adapter with no rows, and the empty text
                            // stays hidden.
                            TestSeriesAdapter adapter = new TestSeriesAdapter(getContext(), series);
                            seriesList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new TestSeriesErrorListener(this));

        // A new request queue per view creation, using the activity as its context.
        Volley.newRequestQueue(getActivity()).add(request);

        return view;
    }
}
