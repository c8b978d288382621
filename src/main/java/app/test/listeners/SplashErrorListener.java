package app.test.listeners;

import com.belvilia.plus.activity.SplashActivity;

/**
 * Uses the same 1000 ms delayed navigation as the success path, so the splash always moves on.
 */
public class SplashErrorListener implements b.c.b.q.a {
    public final SplashActivity activity;

    @Override
    public void a(b.c.b.u error) {
        error.printStackTrace();
        activity.handler.postDelayed(activity.navigateRunnable, 1000);
    }

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }
}
