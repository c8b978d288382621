package app.test.listeners;

import com.android.volley.Response;

import com.belvilia.plus.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Navigation is posted in finally, so it runs after 1000 ms whether or not status parses. The
     * cast sits outside the try, so a non-JSONObject response skips navigation.
     */
    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getInt("status") == 1)
                activity.admissionPending = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.handler.postDelayed(activity.navigateRunnable, 1000);
        }
    }
}
