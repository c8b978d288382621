/*
 * Starts the app as a user would and waits for SplashActivity to hand off. It then builds the
 * launched activity from that intent and prints its class and every visible text. The test fails
 * if the screen shows no text at all.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvilia.plus.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: SplashActivity, then the screen it opens, printed. */
public class AppStart extends AppTest {

    @Test
    public void startOpensTheFirstScreen() {
        SplashActivity splash = start(SplashActivity.class);
        until(() -> {
            advance(100);
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the captured intent keeps any extras the splash put on it.
        Activity screen = Robolectric.buildActivity(type(next), next).setup().get();
        // Two seconds of real time let the new screen's answers arrive before its texts are read.
        settle(2000);
        System.out.println("Screen: " + next.getComponent().getClassName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        assertFalse(texts(screen.getWindow().getDecorView()).isEmpty());
    }

    /**
     * Resolves the launched class by name; an unknown name fails the test as an AssertionError.
     */
    private static Class<? extends Activity> type(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
