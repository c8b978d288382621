/*
 * Shows an instructor page with a fixed title, a back arrow and a horizontal strip of four fixed
 * course cards drawn by CourseAdapter2.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter2;
import app.model.Course;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class InstructorDetails extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_details);
        Log.e("File Running",""+InstructorDetails.class);

        TextView titleText = findViewById(R.id.tv_title);
        // The title text is fixed here rather than taken from the intent, so every launch shows
        // the same heading.
        titleText.setText("Visual and Graphics...");
        // The view with id img_search is reused, and its drawable is replaced by the share icon.
        ImageView shareIcon = findViewById(R.id.img_search);
        shareIcon.setImageResource(R.drawable.ic_share);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen through the default back handling, since the class does not
                // override it.
                onBackPressed();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recy_coursesByInstructors);
        // The layout is horizontal and not reversed, so the cards scroll sideways in insertion
        // order.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each of the two titles appears twice, paired with different images, and the trailing
        // space in one title is kept as part of its text.
        ArrayList<Course> data = new ArrayList<>();
        data.add(new Course("WordPress Theme Development ", R.drawable.image2));
        data.add(new Course("UI/UX and web Design Master Course", R.drawable.image1));
        data.add(new Course("WordPress Theme Development ", R.drawable.image));
        data.add(new Course("UI/UX and web Design Master Course", R.drawable.image2));
        CourseAdapter2 adapter = new CourseAdapter2(this, data);
        recyclerView.setAdapter(adapter);
    }
}
