/*
 * Shows a course page with seven collapsible sections, four content blocks and three FAQ answers,
 * each opened and closed by tapping its arrow icon, plus a horizontal strip of instructor cards.
 * The activity itself is the click listener for all seven arrows. onClick dispatches on the tapped
 * view's id, flips only that section and turns its arrow to mark the new state. The back arrow is
 * handled by CourseDetailingBackListener, which receives this activity.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter2;
import app.test.listeners.CourseDetailingBackListener;
import app.model.Course;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class CourseDetailing extends AppCompatActivity implements View.OnClickListener {

    /**
     * Arrow icons, one per section; each pairs with the section view of the same topic declared
     * below, and its rotation shows whether that section is open.
     */
    public ImageView aboutIcon, incentivesIcon, specializationIcon, expressCourseIcon,faq1Icon,faq2Icon,faq3Icon;
    public LinearLayout aboutLayout, incentivesLayout, specializationLayout,expressCourseLayout;
    public TextView faq1Text, faq2Text, faq3Text;
    /**
     * Set by the last tap on any arrow: true when it hid its section. Each tap looks at its own
     * section's visibility, so the first tap on any arrow hides its visible section.
     */
    public boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        Log.e("File Running",""+CourseDetailing.class);

        // Initialize views
        aboutIcon = findViewById(R.id.img_about);
        incentivesIcon = findViewById(R.id.img_incentives);
        specializationIcon = findViewById(R.id.img_specialization);
        expressCourseIcon = findViewById(R.id.img_express_course);
        faq1Icon = findViewById(R.id.img_faq1);
        faq2Icon = findViewById(R.id.img_faq2);
        faq3Icon = findViewById(R.id.img_faq3);


        // The four block sections are LinearLayouts, while the three FAQ answers are single
        // TextViews; both are toggled in the same way.
        aboutLayout = findViewById(R.id.ll_about);
        incentivesLayout = findViewById(R.id.ll_incetives);
        specializationLayout = findViewById(R.id.ll_specialization);
        expressCourseLayout = findViewById(R.id.ll_express_course);
        faq1Text = findViewById(R.id.tv_faq1);
        faq2Text = findViewById(R.id.tv_faq2);
        faq3Text = findViewById(R.id.tv_faq3);
        findViewById(R.id.img_back).setOnClickListener(new CourseDetailingBackListener(this));
        // Set click listeners
        aboutIcon.setOnClickListener(this);
        incentivesIcon.setOnClickListener(this);
        specializationIcon.setOnClickListener(this);
        expressCourseIcon.setOnClickListener(this);
        faq1Icon.setOnClickListener(this);
        faq2Icon.setOnClickListener(this);
        faq3Icon.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recy_instructors);
        // The layout is horizontal and not reversed, so the cards scroll sideways in list order.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Four fixed entries with two names repeated over three different images; the list is
        // rebuilt on every onCreate.
        ArrayList<Course> data = new ArrayList<>();
        data.add(new Course("Jordan Ellis", R.drawable.image));
        data.add(new Course("Casey Reed", R.drawable.image2));
        data.add(new Course("Jordan Ellis", R.drawable.image1));
        data.add(new Course("Casey Reed", R.drawable.image));
        CourseAdapter2 adapter = new CourseAdapter2(this, data);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // Each case shows its own section when it is hidden and hides it when it is shown.
        switch (v.getId()) {
            // The starting state comes from the layout. If the about block starts hidden, the
            // first tap shows it and turns the arrow to 270 degrees; a second tap hides it and
            // turns the arrow back to 90.
            case R.id.img_about:
                // The test is not-visible rather than gone, so both GONE and INVISIBLE count as
                // closed and lead to showing.
                if(aboutLayout.getVisibility() != View.VISIBLE){
                    aboutLayout.setVisibility(View.VISIBLE);
                    aboutIcon.setRotation(270);
                    // Example: opening about and then closing FAQ 1 leaves this field true while
                    // about stays open, since each case overwrites it.
                    expanded = false;
                }else{
                    // Hiding uses GONE, so the block gives up its space and the sections below
                    // move up.
                    aboutLayout.setVisibility(View.GONE);
                    aboutIcon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_incentives:
                if(incentivesLayout.getVisibility() != View.VISIBLE){
                    incentivesLayout.setVisibility(View.VISIBLE);
                    incentivesIcon.setRotation(270);
                    expanded = false;
                }else{
                    incentivesLayout.setVisibility(View.GONE);
                    incentivesIcon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_specialization:
                if(specializationLayout.getVisibility() != View.VISIBLE){
                    specializationLayout.setVisibility(View.VISIBLE);
                    specializationIcon.setRotation(270);
                    expanded = false;
                }else{
                    specializationLayout.setVisibility(View.GONE);
                    specializationIcon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_express_course:
                if(expressCourseLayout.getVisibility() != View.VISIBLE){
                    expressCourseLayout.setVisibility(View.VISIBLE);
                    expressCourseIcon.setRotation(270);
                    expanded = false;
                }else{
                    expressCourseLayout.setVisibility(View.GONE);
                    expressCourseIcon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_faq1:
                // FAQ answers follow the same rule on the TextView itself: a visible answer tapped
                // once is removed, and its arrow rests at 90 degrees.
                if(faq1Text.getVisibility() != View.VISIBLE){
                    faq1Text.setVisibility(View.VISIBLE);
                    faq1Icon.setRotation(270);
                    expanded = false;
                }else{
                    faq1Text.setVisibility(View.GONE);
                    faq1Icon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_faq2:
                if (faq2Text.getVisibility() != View.VISIBLE) {
                    faq2Text.setVisibility(View.VISIBLE);
                    faq2Icon.setRotation(270);
                    expanded = false;
                } else {
                    faq2Text.setVisibility(View.GONE);
                    faq2Icon.setRotation(90);
                    expanded = true;
                }
                break;
            case R.id.img_faq3:
                if (faq3Text.getVisibility() != View.VISIBLE) {
                    faq3Text.setVisibility(View.VISIBLE);
                    faq3Icon.setRotation(270);
                    expanded = false;
                } else {
                    faq3Text.setVisibility(View.GONE);
                    faq3Icon.setRotation(90);
                    expanded = true;
                }
                break;
        }
    }
}
