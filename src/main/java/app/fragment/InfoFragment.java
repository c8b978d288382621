/*
 * Shows a fixed list of three note titles in a RecyclerView through AuthorAdapter. Nothing is
 * loaded from the network: onCreateView builds the TextHolder items in place each time the view is
 * created, so the list always has the same three rows.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AuthorAdapter;
import app.model.TextHolder;

import com.belvilia.plus.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class InfoFragment extends Fragment {

    public ArrayList<TextHolder> notes;
    public AuthorAdapter adapter;

    public InfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        Log.e("File Running", "" + InfoFragment.class);

        RecyclerView notesRecycler = view.findViewById(R.id.authors_recy);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        notesRecycler.setLayoutManager(layoutManager);
        notesRecycler.setItemAnimator(new DefaultItemAnimator());

        // Rebuilt on every view creation, so returning to this fragment does not duplicate the
        // rows.
        notes = new ArrayList<>();

        notes.add(new TextHolder("Chapter 1 notes"));
        notes.add(new TextHolder("Chapter 2 notes"));
        notes.add(new TextHolder("Chapter 3 notes"));

        // The adapter is set once, after all three items are added.
        adapter = new AuthorAdapter(getActivity(), notes);
        notesRecycler.setAdapter(adapter);

        return view;
    }
}
