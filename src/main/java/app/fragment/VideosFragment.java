/*
 * Shows a fixed list of video topic titles in a vertical RecyclerView through VideoTopicAdapter.
 * Nothing is loaded from the network, and the items are rebuilt from scratch each time the view is
 * created.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoTopicAdapter;
import app.model.TextHolder;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    public VideoTopicAdapter videoAdapter;
    public ArrayList<TextHolder> videoItems;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_videos, viewGroup, false);
        Log.e("File Running", "" + VideosFragment.class);
        // The RecyclerView is kept only as a local; the fragment holds the adapter and the items
        // as fields.
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.belvilia.plus.R.id.videos_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Eight entries: the same four titles are added twice in the same order, so the adapter
        // receives a list of size 8 with duplicates.
        this.videoItems = new ArrayList<>();
        this.videoItems.add(new TextHolder("Camera Row theory and practice"));
        this.videoItems.add(new TextHolder("Photoshop interface overview"));
        this.videoItems.add(new TextHolder("Managing the color"));
        this.videoItems.add(new TextHolder("Tools for pros"));
        this.videoItems.add(new TextHolder("Camera Row theory and practice"));
        this.videoItems.add(new TextHolder("Photoshop interface overview"));
        this.videoItems.add(new TextHolder("Managing the color"));
        this.videoItems.add(new TextHolder("Tools for pros"));
        // The adapter is attached after the list is complete, so no notifyDataSetChanged call is
        // needed.
        this.videoAdapter = new VideoTopicAdapter(getActivity(), this.videoItems);
        recyclerView.setAdapter(this.videoAdapter);
        return inflate;
    }
}
