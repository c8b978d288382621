/*
 * Base list adapter that gives each step row a state from one shared selectedPosition: rows before
 * it are completed, the row at it is selected and rows after it are locked. Subclasses decide
 * which rows may be clicked.
 */
package app.stepper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class StepperAdapter extends BaseAdapter {

    public int selectedPosition;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A recycled row is reused when one is passed in; the cast expects every recycled view to
        // be a StepperItemView.
        StepperItemView view = convertView == null ?
            new StepperItemView(context) : (StepperItemView) convertView;

        view.getContentView();
        view.setState(stateForPosition(position));
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int stateForPosition(int pos) {
        if (pos == selectedPosition) {
            return StepperItemView.STATE_SELECTED; // selected
        } else if (pos < selectedPosition) {
            return StepperItemView.STATE_COMPLETED; // completed
        } else {
            return StepperItemView.STATE_LOCKED; // locked
        }
    }

    @Override
    public boolean isEnabled(int pos) {
        // Only completed rows that the subclass also allows are enabled. For example, with
        // selectedPosition 2, at most rows 0 and 1 can be clicked, and rows 2 and above never can.
        return isPositionSelectable(pos) && stateForPosition(pos) == StepperItemView.STATE_COMPLETED;
    }

    public abstract boolean isPositionSelectable(int pos);

}
