/*
 * Shared base for the Robolectric tests: BackendServer is made sure to run before each test, and
 * pending work is drained after it. Answers arrive on other threads, while the main looper only
 * runs when told to. Every helper therefore waits through until, which idles the looper in 10 ms
 * real-time steps, through settle, or through advance, which moves the looper clock for posted
 * delays. start, follow, login, register and newUser drive the app's real screens, and find, shown
 * and texts read fragments and visible text back.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.Loginact;
import com.belvilia.plus.activity.OtpVerificationActivity;
import com.belvilia.plus.activity.Registration;
import com.belvilia.plus.fragment.CurrentFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.BackendServer;

/** Base of the app's tests: the backend stand-in is up, and the main looper runs while Volley answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A mobile the backend already knows, for tests that need an existing account.
     */
    public static final String ASHA = "9876543210";

    @Before
    public void startBackend() {
        // Called before every test, so no test depends on running after another one that started
        // the server.
        BackendServer.ensureStarted();
    }

    /** Lets answers still under way arrive while this test's screens are up. */
    @After
    public void drain() {
        settle(1000);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time because answers come from other threads in real time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Runs everything already posted to the main looper, which is how callbacks from
            // answered requests reach the screens.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives other threads time to post results before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given real time, so answers under way arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses until with a condition that turns true only when the time is up, so the looper
        // keeps being idled the whole time.
        until(() -> System.currentTimeMillis() > end);
    }

    /** Lets posted delays of the given length run. */
    public static void advance(long millis) {
        // Moves the looper's clock forward instead of waiting, so a postDelayed of up to this
        // length runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the given one started last, waiting for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept here rather
        // than asked for again.
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails with both class names when the app went somewhere else, instead of building the
        // wrong screen.
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            fail("opened " + next[0].getComponent().getClassName() + ", not " + type.getName());
        }
        return (T) Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Waits the same way as follow, but returns the intent without building an activity.
     */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in through the app's own screens: mobile, the OTP the SMS gateway got, then checkapi; returns
     * the home page once its tab has loaded.
     */
    public static HomePage login(String mobile) {
        Loginact login = start(Loginact.class);
        ((EditText) login.findViewById(R.id.editTextTextPersonName)).setText(mobile);
        login.login(null);
        OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
        // This is the OTP BackendServer recorded for this mobile; it exists only because login
        // just asked for one.
        otp.otpInput.setText(BackendServer.lastOtp(mobile));
        otp.verifyButton.performClick();
        return loaded(follow(otp, HomePage.class));
    }

    /** Waits until the home tab has all its answers, so a tap elsewhere doesn't race them. */
    public static HomePage loaded(HomePage home) {
        until(() -> {
            CurrentFragment tab = find(home.getSupportFragmentManager(), CurrentFragment.class);
            // All five pieces must be set. If any one stays null, the loop waits until the 20 s
            // timeout fails the test.
            return tab != null && tab.sliderAdapter != null && tab.lastSingleBanner != null && tab.lastPdfBanner != null
                    && tab.testSeriesRecycler.getAdapter() != null && tab.videoLecRecycler.getAdapter() != null;
        });
        return home;
    }

    /** A new random 10-digit mobile. */
    public static String fresh() {
        // The range runs from 7000000000 inclusive to 8000000000 exclusive, so the value always
        // has ten digits and starts with 7, unlike ASHA and RAVI. Two calls can still repeat a
        // number, though rarely.
        return String.valueOf(ThreadLocalRandom.current().nextLong(7_000_000_000L, 8_000_000_000L));
    }

    /** Registers the mobile through the app's Registration screen, which then opens Loginact. */
    public static void register(String name, String mobile) {
        Registration reg = start(Registration.class);
        reg.nameInput.setText(name);
        reg.emailInput.setText("user@example.com");
        reg.mobileInput.setText(mobile);
        reg.register(null);
        // Waiting for Loginact confirms the registration went through before any login is tried.
        follow(reg, Loginact.class);
    }

    /** A newly registered user, logged in. */
    public static HomePage newUser(String name) {
        String mobile = fresh();
        register(name, mobile);
        return login(mobile);
    }

    /** The first fragment of the given type in the manager's tree. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first: a fragment's children are searched before its later siblings,
        // and the first match in that order is returned.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The activity's fragment of the given type, once its view is made. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Finding the fragment is not enough; its view must also exist, because callers read views
        // or dialogs from it.
        until(() -> find(activity.getSupportFragmentManager(), type) != null && find(activity.getSupportFragmentManager(), type).getView() != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * The path answers an empty body, JSON without the expected keys, then a server error; each time
     * the screen that open shows must close its loading dialog.
     */
    public static void closesDialogOnBadAnswers(String path, Supplier<Dialog> open) {
        // Each row holds a status and a body: 200 with an empty body, 200 with an empty JSON
        // object, then 500.
        for (String[] answer : new String[][]{{"200", ""}, {"200", "{}"}, {"500", "down"}}) {
            // The answer is set before open runs, so the request the screen then makes meets it.
            BackendServer.answerNext(path, Integer.parseInt(answer[0]), answer[1]);
            Dialog dialog = open.get();
            try {
                until(() -> !dialog.isShowing());
            } catch (AssertionError e) {
                // Wraps the timeout with the path and the answer that kept the dialog up.
                throw new AssertionError(path + " answered " + answer[0] + " '" + answer[1] + "': the dialog stays", e);
            }
        }
    }

    /** The texts a person sees on the screen, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, even children that
        // are themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. EditText and Button are TextViews too, so their text counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Asserts and returns the value, so a lookup can be checked inline.
     */
    public static <T> T notNull(T value) {
        assertNotNull(value);
        return value;
    }
}
