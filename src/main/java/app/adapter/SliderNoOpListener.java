/*
 * Set on every slide; a click does nothing, and the adapter argument is not stored.
 */
package app.adapter;

import android.view.View;

public class SliderNoOpListener implements View.OnClickListener {
    public SliderNoOpListener(ImageSliderAdapter adapter){
    }
    @Override
    public void onClick(View v) {
        // No action on click
    }
}
