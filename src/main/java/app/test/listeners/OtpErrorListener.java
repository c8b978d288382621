package app.test.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.activity.OtpVerificationActivity;

/**
 * Shows the error text in a short toast; the activity's progress dialog is left as it is.
 */
public class OtpErrorListener implements Response.ErrorListener {
    public final OtpVerificationActivity activity;

    public OtpErrorListener(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "VolleyError " + error,
                Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }
}
