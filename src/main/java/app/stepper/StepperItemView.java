/*
 * A vertical row with a coloured text marker above a FrameLayout that callers fill through
 * getContentView. After construction, setState is the only thing that changes how the row looks.
 */
package app.stepper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step row: a marker coloured by the step's state and the step's content, shown only while the
 * step is selected.
 */
public class StepperItemView extends LinearLayout {

    public static final int STATE_SELECTED = 0;
    public static final int STATE_COMPLETED = 1;
    public static final int STATE_LOCKED = 2;

    public final TextView markerView;
    public final FrameLayout contentView;

    public StepperItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        markerView = new TextView(context);
        markerView.setTextColor(Color.WHITE);
        // Padding is in raw pixels, so the marker's size varies with screen density.
        markerView.setPadding(16, 8, 16, 8);
        addView(markerView);
        contentView = new FrameLayout(context);
        addView(contentView);
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    /**
     * Any value other than 0 or 1 falls to the locked branch; for example, setState(5) shows a
     * grey Locked marker.
     */
    public void setState(int state) {
        if (state == STATE_SELECTED) {
            markerView.setText("Current");
            markerView.setBackgroundColor(Color.rgb(25, 118, 210));
        } else if (state == STATE_COMPLETED) {
            markerView.setText("Done");
            markerView.setBackgroundColor(Color.rgb(56, 142, 60));
        } else {
            markerView.setText("Locked");
            markerView.setBackgroundColor(Color.GRAY);
        }
        // GONE rather than INVISIBLE, so completed and locked rows take no space for their
        // content.
        contentView.setVisibility(state == STATE_SELECTED ? View.VISIBLE : View.GONE);
    }
}
