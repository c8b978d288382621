/*
 * Lists the current user's past test results. onCreateView reads the user id from the PrefShared
 * preferences, shows a non-cancelable progress dialog and sends one Volley GET request to
 * AppConfig.resultListUrl plus that id. The response lambda turns each result_list entry into a
 * LessonModel and installs a ResultListAdapter; ResultListErrorListener closes the dialog on
 * transport errors. Unlike the other list fragments here, there is no empty-state view: with no
 * results the list simply stays blank.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultListAdapter;
import app.config.AppConfig;
import app.model.LessonModel;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultListFragment extends Fragment {

    public ArrayList<LessonModel> results;
    public RecyclerView resultList;
    public String userId;
    /**
     * Holds only the last parsed result; all of them go into results.
     */
    public LessonModel result;
    /**
     * Public so ResultListErrorListener can dismiss it.
     */
    public ProgressDialog progressDialog;

    public ResultListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result_list, container, false);

        Log.e("File Running", "" + ResultListFragment.class);

        resultList = view.findViewById(R.id.resultListRV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");    // Setting Message
        // Back cannot close the dialog; only the response handler or the error listener closes it.
        progressDialog.setCancelable(false);
        // A fresh list per view creation, so results are not appended to an earlier load.
        results = new ArrayList<>();

        SharedPreferences prefshared = getContext().getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        // Falls back to an empty string when no uid is stored, and the URL is then resultListUrl
        // alone. With uid "12", for example, the URL is resultListUrl + "12".
        userId = prefshared.getString("uid", "");

        String url = AppConfig.resultListUrl + userId;

        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // Logs the request URL captured from the enclosing method, not anything taken
                    // from the response.
                    Log.e("apiURL", "" + url);
                    if (response == null || response.isEmpty()) {
                    } else {
                        try {
                            JSONObject jsonObject_in = new JSONObject(response);
                            // A missing result_list key throws JSONException, which skips the loop
                            // and the adapter and ends at the final dismiss.
                            JSONArray jsonArray = jsonObject_in.getJSONArray("result_list");

                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject listObj = jsonArray.getJSONObject(i);

                                    // getString converts non-string values, so a numeric score
                                    // such as 45 arrives as the text "45". All 17 keys must be
                                    // present in every item, or no adapter is set.
                                    String rid = listObj.getString("rid");
                                    String quid = listObj.getString("quid");
                                    String uid = listObj.getString("uid");
                                    String result_status = listObj.getString("result_status");
                                    String start_time = listObj.getString("start_time");
                                    String end_time = listObj.getString("end_time");
                                    String categories = listObj.getString("categories");
                                    String category_range = listObj.getString("category_range");
                                    String r_qids = listObj.getString("r_qids");
                                    String individual_time = listObj.getString("individual_time");
                                    String total_time = listObj.getString("total_time");
                                    String score_obtained = listObj.getString("score_obtained");
                                    String percentage_obtained = listObj.getString("percentage_obtained");
                                    String attempted_ip = listObj.getString("attempted_ip");
                                    String score_individual = listObj.getString("score_individual");
                                    String photo = listObj.getString("photo");
                                    String manual_valuation = listObj.getString("manual_valuation");

                                    // The arguments follow exactly the order in which the keys are
                                    // read above.
                                    result = new LessonModel(rid, quid, uid, result_status, start_time, end_time, categories, category_range,
                                            r_qids, individual_time, total_time, score_obtained, percentage_obtained, attempted_ip, score_individual,
                                            photo, manual_valuation);
                                    results.add(result);
                                }

                                // An empty array still installs an adapter, just with no rows.
                                ResultListAdapter adapter = new ResultListAdapter(getActivity(), results);
                                resultList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Also closes the dialog after an empty body or a JSONException.
                    progressDialog.dismiss();
                }, new ResultListErrorListener(this));

        // The queue uses the activity as its context and is created per view creation.
        Volley.newRequestQueue(getActivity()).add(request);

        return view;
    }
}
