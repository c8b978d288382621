/*
 * Shows the lesson notes of one chapter. The chapter id is passed to the constructor and stored in
 * the arguments bundle, so onCreateView can recover it after the system recreates the fragment.
 * onCreateView then shows a non-cancelable progress dialog and sends a Volley GET request to
 * AppConfig.notesUrl plus that id. The response lambda reads count to choose between the list and
 * an empty-state text, and fills NotesAdapter from the lession array. NotesErrorListener closes
 * the dialog on transport errors.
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

import app.adapter.NotesAdapter;
import app.config.AppConfig;
import app.model.NotesModel;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesListFragment extends Fragment {

    public List<NotesModel> notes;
    public NotesModel note;
    public RecyclerView notesList;
    public TextView emptyText;
    /**
     * Public so NotesErrorListener can dismiss it.
     */
    public ProgressDialog progressDialog;
    public String chapterId;

    /**
     * The system recreates the fragment with this one; chapterId then comes back from the
     * arguments in onCreateView.
     */
    public NotesListFragment() {

    }
    /**
     * Use this constructor to create the fragment. The arguments bundle survives recreation; the
     * field alone does not.
     */
    public NotesListFragment(String chapterId) {
        this.chapterId = chapterId;
        Bundle args = new Bundle();
        args.putString("chapter_id", chapterId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notes_t2, container, false);

        Log.e("File Running", "" + NotesListFragment.class);

        notesList = view.findViewById(R.id.recy_testSubs);
        emptyText = view.findViewById(R.id.notSubscribedTV);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        notesList.setLayoutManager(layoutManager);
        notesList.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");    // Setting Message
        // Back cannot close the dialog; only the response handler or NotesErrorListener closes it.
        progressDialog.setCancelable(false);
        // A fresh list per view creation, so rows are not appended to an earlier result.
        notes = new ArrayList<>();

        // Arguments take priority over the field. Without arguments, chapterId stays as the
        // constructor set it, or null, which string concatenation writes into the URL as null.
        if (getArguments() != null) chapterId = getArguments().getString("chapter_id");
        String url = AppConfig.notesUrl + chapterId;

        progressDialog.show();

        Log.e("NotesListAPI_URL", "" + url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.e("apiURL", "" + url);
                    if (response == null || response.isEmpty()) {

                    } else {
                        try {
                            JSONObject jsonObject_in = new JSONObject(response);
                            JSONArray jsonArray = jsonObject_in.getJSONArray("lession");
                            // Going through toString accepts count as either a JSON number or a
                            // string: 4 and "4" both give 4. A non-numeric value throws
                            // NumberFormatException, which is not a JSONException and so is not
                            // caught below.
                            int count = Integer.parseInt(jsonObject_in.get("count").toString());

                            // count, not the array length, picks the view. Zero or a negative
                            // count shows the empty text; a positive count with an empty array
                            // shows an empty list.
                            if (count < 1) {
                                notesList.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                notesList.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);

                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each item needs stid, name, duration and file_url; a
                                        // missing key throws and skips the adapter below.
                                        JSONObject listObj = jsonArray.getJSONObject(i);
                                        String lession_id = listObj.getString("stid");
                                        String lession_name = listObj.getString("name");
                                        String duration = listObj.getString("duration");
                                        String file_url = listObj.getString("file_url");

                                        // Only the four parsed fields are kept; the lesson id
                                        // comes from the stid key.
                                        note = new NotesModel(lession_id, lession_name, duration,file_url);
                                        notes.add(note);
                                    }

                                    NotesAdapter adapter = new NotesAdapter(getActivity(), notes);
                                    notesList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Also closes the dialog after an empty body or a JSONException.
                    progressDialog.dismiss();
                }, new NotesErrorListener(this));

        // Uses the activity as the queue's context; a new queue is created per view creation.
        Volley.newRequestQueue(getActivity()).add(request);

        return view;
    }
}
