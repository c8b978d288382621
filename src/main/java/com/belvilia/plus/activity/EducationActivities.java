/*
 * Lists twelve fixed labels in a vertical RecyclerView through ActivityAdapter, which receives
 * this activity and the list.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityAdapter;
import app.model.ValueHolder;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class EducationActivities extends AppCompatActivity {
    /**
     * This field is public and reassigned in each onCreate, so a recreated activity starts from a
     * fresh list of the same twelve entries.
     */
    public ArrayList<ValueHolder> items;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_activities);
        Log.e("File Running",""+EducationActivities.class);
        RecyclerView recyclerView =findViewById(R.id.list);
        // The layout is vertical and not reversed, so entries show top to bottom in list order.
        LinearLayoutManager verticalLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(verticalLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        items = new ArrayList<>();
        // The leading number and dot are typed into each label, so inserting an entry in the
        // middle means editing the numbers after it; for example, a new third item pushes Category
        // Details to 4.
        items.add(new ValueHolder("1.ETLS"));
        items.add(new ValueHolder("2.Welcome"));
        items.add(new ValueHolder("3.Category Details"));
        items.add(new ValueHolder("4.Detail Page"));
        items.add(new ValueHolder("5.List of Courses"));
        items.add(new ValueHolder("6.HomePage "));
        items.add(new ValueHolder( "7.Project Overview"));
        items.add(new ValueHolder("8.Course Detailing"));
        items.add(new ValueHolder("9.Instructor's Detailing"));
        items.add(new ValueHolder("10.Purchase"));
        items.add(new ValueHolder("11.Lessons"));
        items.add(new ValueHolder( "12.Area Selection"));
        ActivityAdapter adapter = new ActivityAdapter(this,items);
        recyclerView.setAdapter(adapter);
    }
}
