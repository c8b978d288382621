package b.g.a.d.d0;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's one loading dialog: o0 shows it unless it is already showing, j closes it.
 */
public class g_2 {
    public static ProgressDialog dialog;

    public static void o0(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void j() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
