/*
 * Keeps at most one non-cancelable progress dialog, in a static field shared by every caller.
 */
package app;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's one loading dialog: show() shows it unless it is already showing, dismiss() closes it.
 */
public class LoadingDialog {
    public static ProgressDialog dialog;

    /**
     * A dialog that exists but is not showing is replaced by a new one.
     */
    public static void show(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when nothing was showing, so the next show always builds a
        // fresh dialog.
        dialog = null;
    }
}
