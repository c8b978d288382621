/*
 * Lists live tests in a RecyclerView. onCreateView sets up the list, shows the shared
 * LoadingDialog and sends one Volley GET request to AppConfig.liveTestListUrl.
 * LiveTestResponseListener parses the reply into the public tests list and assigns adapter;
 * LiveTestErrorListener only closes the dialog. The fields are public because the response
 * listener writes tests, adapter and testList from outside.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TestListAdapter;
import app.config.AppConfig;
import app.model.FiveFieldModel;

import app.LoadingDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class LiveTestListFragment extends Fragment {
    public RecyclerView testList;
    public ArrayList<FiveFieldModel> tests;
    public TestListAdapter adapter;

    public LiveTestListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_test_list, container, false);
        Log.e("File Running", "" + LiveTestListFragment.class);

        testList = view.findViewById(R.id.testlist);


        // Must exist before the request is queued, because the response listener appends to it.
        tests = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        testList.setLayoutManager(layoutManager);

        // Each of the two listeners calls LoadingDialog.dismiss() when it runs, on success or error.
        LoadingDialog.show(getActivity(), "Loading......");

        String apiUrl = AppConfig.liveTestListUrl;
        Log.e("get_live_test_list", "ApiURL  " + apiUrl);

        // Both listeners receive this fragment. Unlike the other lists here, the URL carries no
        // ids.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiUrl, new LiveTestResponseListener(this), new LiveTestErrorListener(this));

        Volley.newRequestQueue(getContext()).add(stringRequest);


        return view;
    }
}
