package app.test.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.activity.Registration;

/**
 * Errors are ignored; the activity argument is neither kept nor notified.
 */
public class RegistrationErrorListener implements Response.ErrorListener {
    public RegistrationErrorListener(Registration registration) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
