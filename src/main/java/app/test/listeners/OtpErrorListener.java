package app.test.listeners;

import android.widget.Toast;

import com.belvilia.plus.activity.OtpVerificationActivity;

/**
 * Shows the error text in a short toast; the activity's progress dialog is left as it is.
 */
public class OtpErrorListener implements b.c.b.q.a {
    public final OtpVerificationActivity activity;

    public OtpErrorListener(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.c.b.u error) {
        Toast.makeText(activity.getApplicationContext(), "VolleyError " + error,
                Toast.LENGTH_SHORT).show();
    }
}
