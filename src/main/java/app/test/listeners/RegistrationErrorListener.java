package app.test.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.activity.Registration;

/**
 * Shows the error on the registration screen.
 */
public class RegistrationErrorListener implements Response.ErrorListener {
    public final Registration registration;

    public RegistrationErrorListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(registration.getApplicationContext(), "VolleyError " + error, Toast.LENGTH_SHORT).show();

    }
}
