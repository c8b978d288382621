/*
 * Lists the test packages the user has subscribed to, or a "not subscribed" message when there are
 * none. onCreateView reads uid from the "PrefShared" preferences and appends it to
 * AppConfig.testPackageOrderUrl. It then queues one Volley GET. The response's "count" decides
 * which view is visible. Otherwise each "test_package_list" element becomes a ThreeFieldModel
 * shown through a TopicAdapter in a vertical list. The progress dialog is dismissed at the end of
 * the handler on the success path.
 */
package com.belvilia.plus.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopicAdapter;
import app.config.AppConfig;
import app.fragment.TestSubscribedErrorListener;
import app.model.ThreeFieldModel;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestSubscribedFragment extends Fragment
{
    public List<ThreeFieldModel> testList;
    public ThreeFieldModel lastTest;
    public RecyclerView testSubscribedRecycler;
    public TextView notSubscribedText;

    /**
     * Empty string when no uid is stored, in which case the request goes to the bare base URL.
     */
    public String uid;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_test_subscribed, container, false);
        Log.e("File Running",""+TestSubscribedFragment.class);

        testSubscribedRecycler = view.findViewById(R.id.recy_testSubs);
        notSubscribedText = view.findViewById(R.id.notSubscribedTV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        testSubscribedRecycler.setLayoutManager(layoutManager);
        testSubscribedRecycler.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        // Fresh list per view creation, so results are not appended to an earlier load.
        testList = new ArrayList<>();

        SharedPreferences prefs = getContext().getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        uid = prefs.getString("uid", "");

        progressDialog.show();

        // No separator is added: with uid "42" the URL is testPackageOrderUrl followed directly by
        // "42".
        String TEST_PACKAGE_ORDERS_URL = AppConfig.testPackageOrderUrl+ uid;
        Log.e("testPackageOrderAPI_URL", "" + TEST_PACKAGE_ORDERS_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, TEST_PACKAGE_ORDERS_URL, response ->
        {
            if(response!=null && !response.isEmpty())
            {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // get(...).toString() accepts count as either a JSON number or a numeric
                    // string, so both 3 and "3" give 3. A non-numeric value throws
                    // NumberFormatException, which is not a JSONException and is not caught here.
                    int len = Integer.parseInt(jsonObject.get("count").toString());
                    // Only count chooses between the empty message and the list; the loop below
                    // walks the actual array length, which may differ.
                    if (len == 0) {
                        testSubscribedRecycler.setVisibility(View.GONE);
                        notSubscribedText.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    } else {
                        // Read only when count is non-zero; a missing array then throws
                        // JSONException and the list stays empty and visible.
                        JSONArray jsonArray = jsonObject.getJSONArray("test_package_list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String groupId = jsonObject1.getString("gid");
                                String packageTitle = jsonObject1.getString("package_title");
                                String picUrl = jsonObject1.getString("pic_url");
                                // Three-argument ThreeFieldModel here, unlike the four-argument
                                // form ClassesFragment uses; pic_url fills the third field.
                                lastTest = new ThreeFieldModel(groupId, packageTitle, picUrl);
                                testList.add(lastTest);
                            }
                            // The adapter is built after the loop so it gets every package in one
                            // pass.
                            TopicAdapter topicAdapter = new TopicAdapter(getActivity(), testList);
                            testSubscribedRecycler.setAdapter(topicAdapter);
                            topicAdapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();

                }
            }
            // Also closes the dialog after an empty body or a JSONException.
            progressDialog.dismiss();
        }, new TestSubscribedErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(stringRequest);

        return view;
    }
}
