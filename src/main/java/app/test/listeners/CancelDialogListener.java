/*
 * Dialog button handler that only cancels the dialog it belongs to and takes no other action.
 */
package app.test.listeners;

import android.content.DialogInterface;

import com.belvilia.plus.activity.StartTest;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(StartTest activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
