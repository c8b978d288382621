// Stand-in for the vertical stepper library's list view (not served): a ListView of the app's stepper
// rows that selects a step when a completed one is tapped.
package com.liefery.android.vertical_stepper_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.stepper.StepClickListener;
import app.stepper.StepperAdapter;

public class VerticalStepperView extends ListView {

    public VerticalStepperView(Context context) {
        this(context, null);
    }

    public VerticalStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new StepClickListener(this));
    }

    @Override
    public StepperAdapter getAdapter() {
        return (StepperAdapter) super.getAdapter();
    }
}
