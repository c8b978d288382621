/*
 * Click listener that does nothing on a tap; the adapter argument is accepted but never stored.
 */
package app.adapter;

import android.view.View;

public class ResultItemNoOpListener implements View.OnClickListener {
    public ResultItemNoOpListener(ResultListAdapter adapter){
    }
    @Override
    public void onClick(View v) {
        // No action on click
    }
}
