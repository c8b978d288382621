package app.test.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.activity.SplashActivity;

/**
 * Uses the same 1000 ms delayed navigation as the success path, so the splash always moves on.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.handler.postDelayed(activity.navigateRunnable, 1000);
    }

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }
}
