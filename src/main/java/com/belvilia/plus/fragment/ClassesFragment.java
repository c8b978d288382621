/*
 * Shows the list of classes as a two-column grid, fetched from the server in one request while a
 * progress dialog blocks the screen. onCreateView sets up the grid and dialog, then queues a
 * Volley GET to AppConfig.classListUrl. The response handler parses the "class_list" array and
 * keeps only entries whose isShow is "yes". It wraps each kept entry in a ThreeFieldModel and
 * binds the list to a FieldAdapter. Network errors go to ClassesErrorListener, which is handed
 * this fragment.
 */
package com.belvilia.plus.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.FieldAdapter;
import app.config.AppConfig;
import app.fragment.ClassesErrorListener;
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

public class ClassesFragment extends Fragment
{
    public View rootView;
    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;
    /**
     * Created fresh in every onCreateView, so a recreated view starts from an empty list instead
     * of appending to the old one.
     */
    public List<ThreeFieldModel> classList;
    /**
     * Holds only the most recently added visible class; it is overwritten for each matching entry.
     */
    public ThreeFieldModel lastClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_classes, container, false);
        Log.e("File Running",""+ClassesFragment.class);
        recyclerView = rootView.findViewById(R.id.recy_fields);

        // Not cancelable, so the user cannot close it with back; it stays up until the response
        // handler below or ClassesErrorListener dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        classList = new ArrayList<>();

        progressDialog.show();

        int orientation = StaggeredGridLayoutManager.VERTICAL;
        // Two columns laid out vertically, so items fill left and right columns as they scroll
        // down.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,orientation);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Volley delivers this callback on the main thread, which is why it can touch the
        // RecyclerView and dialog directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AppConfig.classListUrl, response ->
        {
            if (response != null && !response.isEmpty())
            {
                try
                {
                    JSONObject jsonObject= new JSONObject(response);
                    // A missing or non-array "class_list" throws JSONException, which is caught
                    // below and leaves the grid with no adapter.
                    JSONArray jsonArray = jsonObject.getJSONArray("class_list");
                    if (jsonArray != null)
                    {
                        for (int i=0; i<jsonArray.length(); i++)
                        {
                            JSONObject jsonClassObject = jsonArray.getJSONObject(i);

                            // Literal on the left makes the check null-safe and case-sensitive:
                            // entries with isShow "yes", "no", "Yes" yield one grid item. An entry
                            // lacking isShow makes getString throw, ending the loop for all later
                            // entries.
                            if("yes".equals(jsonClassObject.getString("isShow")))
                            {
                                String id = jsonClassObject.getString("id");
                                String className = jsonClassObject.getString("class_name");
                                String icon = jsonClassObject.getString("class_icon");
                                String isShow = jsonClassObject.getString("isShow");

                                lastClass = new ThreeFieldModel(id, className, icon, isShow);
                                classList.add(lastClass);
                            }
                        }

                        // The adapter is built only after the loop, so it sees the complete
                        // filtered list at once.
                        FieldAdapter classAdapter = new FieldAdapter(getActivity(), classList);
                        recyclerView.setAdapter(classAdapter);
                        classAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // Also closes the dialog after an empty body or a JSONException.
            progressDialog.dismiss();
        }, new ClassesErrorListener(this));

        // A new request queue is created for this one request rather than shared with other
        // screens.
        Volley.newRequestQueue(getActivity()).add(stringRequest);

        return rootView;
    }
}
