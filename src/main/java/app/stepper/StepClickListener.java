/*
 * Moves the stepper's selected step to whichever row is clicked, then has the adapter redraw so
 * each row's state is worked out again from the new selection.
 */
package app.stepper;

import android.view.View;
import android.widget.AdapterView;

import com.liefery.android.vertical_stepper_view.VerticalStepperView;

public class StepClickListener implements AdapterView.OnItemClickListener {

    public final VerticalStepperView stepper;

    public StepClickListener(VerticalStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        StepperAdapter adapter = stepper.getAdapter();
        // Clicking the step that is already selected changes nothing, so the full redraw is
        // skipped.
        if (adapter.selectedPosition != i) {
            adapter.selectedPosition = i;

            adapter.notifyDataSetChanged();
        }

    }

}
