/*
 * Lists the course packages ordered by the user whose uid is stored in PrefShared. onCreateView
 * reads that uid, shows a modal dialog and queues a Volley GET on coursePackageOrderUrl plus the
 * uid. The response lambda turns each entry of course_package_list into a ThreeFieldModel and
 * shows them through TopFreeAdapter, or shows the not-subscribed text when count is below 1.
 * Network errors go to SubscribedCoursesErrorListener.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopFreeAdapter;
import app.config.AppConfig;
import app.model.ThreeFieldModel;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribedCoursesFragment extends Fragment {
    public ThreeFieldModel course;
    public RecyclerView recyclerView;
    public ProgressDialog loadingDialog;
    /**
     * Filled only by the response lambda. It is created once per onCreateView, so each new view
     * starts empty.
     */
    public List<ThreeFieldModel> subscribedCourses;
    public String uid;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is kept only as a local; the fields hold the RecyclerView and the text
        // view it contains.
        View inflate = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_courses_subscribed, viewGroup, false);
        Log.e("File Running", "" + SubscribedCoursesFragment.class);
        this.recyclerView = inflate.findViewById(com.belvilia.plus.R.id.recy_testSubs);
        this.emptyText = inflate.findViewById(com.belvilia.plus.R.id.notSubscribedTV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays until a dismiss call runs; the response lambda
        // reaches one on every path.
        this.loadingDialog.setCancelable(false);
        this.subscribedCourses = new ArrayList<>();
        // With no stored uid the empty default leaves the URL as the bare
        // coursePackageOrderUrl.
        this.uid = getContext().getSharedPreferences("PrefShared", Context.MODE_PRIVATE).getString("uid", "");
        this.loadingDialog.show();
        // With uid "42" the URL is coursePackageOrderUrl + "42".
        String url = AppConfig.coursePackageOrderUrl + this.uid;
        Log.e("course_orderListAPI_URL", "" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // course_package_list must be present even when count is 0. Without it,
                    // getJSONArray throws and the views are left unchanged.
                    JSONArray jsonArray = jSONObject.getJSONArray("course_package_list");

                    // count is read as any JSON value and parsed from its text, so both 3 and "3"
                    // work.
                    String value = jSONObject.get("count").toString();
                    // A count of 0 shows the not-subscribed text instead of the list.
                    if (Integer.parseInt(value) < 1) {
                        this.recyclerView.setVisibility(View.GONE);
                        this.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        this.recyclerView.setVisibility(View.VISIBLE);
                        this.emptyText.setVisibility(View.GONE);
                        if (jsonArray != null) {
                            // Each entry needs cid, package_title and poster_url. A missing key
                            // throws JSONException, which skips the adapter, so nothing is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jSONObject2 = jsonArray.getJSONObject(i);
                                String cid = jSONObject2.getString("cid");
                                Log.d("RT",cid);
                                String packageTitle = jSONObject2.getString("package_title");
                                String posterUrl = jSONObject2.getString("poster_url");

                                this.course = new ThreeFieldModel(cid, packageTitle, posterUrl);
                                this.subscribedCourses.add(this.course);
                            }
                            // A new adapter is built for each response and attached after the
                            // loop, so the RecyclerView only ever sees the complete list.
                            TopFreeAdapter topFreeAdapter = new TopFreeAdapter(this.getActivity(), this.subscribedCourses);
                            this.recyclerView.setAdapter(topFreeAdapter);
                            topFreeAdapter.notifyDataSetChanged();
                        }
                    }
                    this.loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Also closes the dialog after an empty body or a JSONException.
            this.loadingDialog.dismiss();
        }, new SubscribedCoursesErrorListener(this));
        // Each view creation builds its own request queue for this one request.
        Volley.newRequestQueue(getActivity()).add(stringRequest);
        return inflate;
    }
}
