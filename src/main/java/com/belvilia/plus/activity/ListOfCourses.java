/*
 * Shows a horizontally scrolling list of courses built from a fixed in-memory list. Each Course
 * pairs a title with a drawable resource. The list is handed to CourseAdapter2 together with this
 * activity as context, and the adapter is attached to the RecyclerView last. Nothing is fetched,
 * so the list always has exactly the four entries added here, and the back arrow simply returns to
 * the previous screen.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter2;
import app.model.Course;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class ListOfCourses extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_courses);
        Log.e("File Running", "" + ListOfCourses.class);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        RecyclerView recyclerView = findViewById(R.id.RecyclerV1);
        // Horizontal orientation without reverse layout: items run left to right in insertion
        // order and the list scrolls sideways.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // create ArrayList to Add Course
        ArrayList<Course> arrayList = new ArrayList<>();

        // adding some dummy data to the list
        arrayList.add(new Course("WordPress Theme Development & bootstrap", R.drawable.image)); // adding data
        // Titles repeat while images differ, so entries are not unique by title; duplicates are
        // kept as separate rows.
        arrayList.add(new Course("UI/UX and web Design Master Course", R.drawable.image2));
        arrayList.add(new Course("WordPress Theme Development & bootstrap", R.drawable.image1));
        arrayList.add(new Course("UI/UX and web Design Master Course", R.drawable.image));

        // we are initializing our adapter class and passing our arrayList to it.
        CourseAdapter2 courseAdapter2 = new CourseAdapter2(this, arrayList);

        // at last we are setting our adapter to our recycler view.
        recyclerView.setAdapter(courseAdapter2);




    }

}
