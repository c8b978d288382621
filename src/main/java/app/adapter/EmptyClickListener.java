/*
 * Click listener whose constructor and onClick both do nothing with their arguments.
 */
package app.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(NotesAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
