/*
 * Drives the account screens end to end against BackendServer. Each test starts an activity, types
 * into its fields or calls its click handler directly, then uses follow to open whatever screen
 * the app started next. It then asserts on toasts, field errors and the PrefShared preferences the
 * app writes. The helpers login, register and fresh reuse the same real screens, so what one step
 * leaves in preferences (isLogin, uid, connectionKey) is what the next step and SplashActivity
 * read. splashOpens reports which class the splash launched, which is how routing is checked.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belvilia.plus.activity.AdmissionFormActivity;
import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.Loginact;
import com.belvilia.plus.activity.OtpVerificationActivity;
import com.belvilia.plus.activity.Registration;
import com.belvilia.plus.activity.SplashActivity;
import com.belvilia.plus.activity.Welocome;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.AppConfig;
import backend.BackendServer;

/** Start and account: splash routing, login with OTP, registration, the welcome tabs. */
public class AccountTest extends AppTest {

    /**
     * A mobile the backend already knows: it logs in straight to HomePage with uid 1002 and is
     * refused on sign-up. After it logs in, the splash opens AdmissionFormActivity rather than
     * HomePage.
     */
    static final String RAVI = "9123456780";

    /**
     * Three states are checked in this order: no login gives Loginact, a RAVI login gives
     * AdmissionFormActivity, and a newly registered mobile gives HomePage. The order matters
     * because each login overwrites the preferences the splash reads.
     */
    @Test
    public void splashRoutesByLoginAndAdmission() {
        assertEquals(Loginact.class.getName(), splashOpens());
        login(RAVI);
        assertEquals(AdmissionFormActivity.class.getName(), splashOpens());
        // A random mobile, so registration does not meet one stored by an earlier test.
        String mobile = fresh();
        register("Test User", mobile);
        login(mobile);
        assertEquals(HomePage.class.getName(), splashOpens());
    }

    /**
     * The empty string, 5 digits and 11 digits must each set the field error and toast without
     * showing the progress dialog, hence three toasts in all. A ten-digit mobile then moves on to
     * OTP.
     */
    @Test
    public void loginChecksTenDigitsThenSendsOtp() {
        Loginact login = start(Loginact.class);
        EditText mobile = login.findViewById(R.id.editTextTextPersonName);
        for (String wrong : new String[]{"", "98765", "98765432101"}) {
            // Clearing the error first makes the next assertion prove that this pass set it, not
            // the previous one.
            mobile.setError(null);
            mobile.setText(wrong);
            login.login(null);
            assertEquals("Wrong number!", String.valueOf(mobile.getError()));
            assertFalse(login.progressDialog.isShowing());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please enter 10 digit mobile no", ShadowToast.getTextOfLatestToast());
        // Real time passes here so that a request sent by mistake would have had its chance to
        // start OtpVerificationActivity or store an otp.
        settle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().contains("otp"));

        String good = fresh();
        mobile.setText(good);
        login.login(null);
        follow(login, OtpVerificationActivity.class);
        // The OTP the app keeps in preferences must equal the one BackendServer recorded as sent
        // to this mobile.
        assertEquals(prefs().getString("otp", null), BackendServer.lastOtp(good));
        assertEquals(good, prefs().getString("mobile", null));
    }

    /**
     * A wrong code keeps the screen and leaves isLogin false. The right code then opens HomePage
     * and stores the user's server fields in preferences.
     */
    @Test
    public void otpMismatchToastsAndMatchStoresUser() {
        Loginact login = start(Loginact.class);
        ((EditText) login.findViewById(R.id.editTextTextPersonName)).setText(RAVI);
        login.login(null);
        OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
        otp.otpInput.setText("0000");
        otp.verifyButton.performClick();
        assertEquals("OTP mismatched ..! \nTry again", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isLogin", false));

        // Reading the sent OTP from BackendServer lets the test enter the right code.
        otp.otpInput.setText(BackendServer.lastOtp(RAVI));
        otp.verifyButton.performClick();
        follow(otp, HomePage.class);
        assertEquals("Login successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("1002", prefs().getString("uid", null));
        assertEquals("Ravi", prefs().getString("first_name", null));
        assertEquals(RAVI, prefs().getString("mobile_no", null));
    }

    /**
     * An unknown mobile passes OTP but goes on to Registration with the mobile filled in and
     * locked. Each register call is then expected to report the next missing or bad field: name,
     * blank email, email format.
     */
    @Test
    public void unknownMobileRegistersThenLogsIn() {
        String mobile = fresh();
        Loginact login = start(Loginact.class);
        ((EditText) login.findViewById(R.id.editTextTextPersonName)).setText(mobile);
        login.login(null);
        OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
        otp.otpInput.setText(BackendServer.lastOtp(mobile));
        otp.verifyButton.performClick();
        Registration reg = follow(otp, Registration.class);
        assertEquals(mobile, reg.mobileInput.getText().toString());
        assertFalse(reg.mobileInput.isEnabled());

        reg.register(null);
        assertEquals("Name Should not be blank", String.valueOf(reg.nameInput.getError()));
        reg.nameInput.setText("Meera");
        reg.register(null);
        assertEquals("Email Should not be blank", String.valueOf(reg.emailInput.getError()));
        // A domain without a dot is expected to fail the format check.
        reg.emailInput.setText("meera@example");
        reg.register(null);
        assertEquals("Enter valid email", String.valueOf(reg.emailInput.getError()));
        settle(300);
        assertNull(shadowOf(reg).getNextStartedActivity());

        // Mixed case, digits and a multi-part domain must pass, and the email read back after
        // login keeps its case as typed.
        reg.emailInput.setText("Meera.R@Mail2.Example.co.in");
        reg.register(null);
        follow(reg, Loginact.class);
        assertEquals("Registered Successfully! ", ShadowToast.getTextOfLatestToast());
        // Logging in again reads the new user back from the server, which proves the registration
        // reached it.
        login(mobile);
        assertEquals("Meera", prefs().getString("first_name", null));
        assertEquals("Meera.R@Mail2.Example.co.in", prefs().getString("email", null));
        assertFalse(prefs().getString("uid", "").isEmpty());
    }

    /**
     * Sign-up from Loginact opens Registration with the mobile editable. A blank mobile gets a
     * field error, and a mobile that already exists gets a toast and no next screen.
     */
    @Test
    public void signupNeedsMobileAndRefusesAKnownOne() {
        Loginact login = start(Loginact.class);
        login.signup(null);
        Registration reg = follow(login, Registration.class);
        assertTrue(reg.mobileInput.isEnabled());
        reg.nameInput.setText("Ravi");
        reg.emailInput.setText("ravi@example.com");
        reg.register(null);
        assertEquals("Mobile Should not be blank", String.valueOf(reg.mobileInput.getError()));

        reg.mobileInput.setText(RAVI);
        reg.register(null);
        // This waits with until because the existing-mobile answer arrives asynchronously.
        until(() -> "Mobile no already exist.\nPlease Login...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    /**
     * Each login must replace connectionKey, both in preferences and in AppConfig.connectionKey,
     * with the key the server now holds for the mobile, so two logins never keep the same key.
     */
    @Test
    public void secondLoginGetsTheServersNewConnectionKey() throws Exception {
        login(RAVI);
        String first = prefs().getString("connectionKey", "");
        login(RAVI);
        String second = prefs().getString("connectionKey", "");
        assertFalse(first.isEmpty());
        assertNotEquals(first, second);
        // serverKey asks the backend directly, so this compares the app's copy with the server's
        // current one.
        assertEquals(serverKey(RAVI), second);
        assertEquals(second, AppConfig.connectionKey);
    }

    /**
     * Tab and pager selection must follow each other both ways: selecting tab 1 moves the pager,
     * and moving the pager back selects tab 0.
     */
    @Test
    public void welcomeTabsFollowThePager() {
        Welocome welcome = start(Welocome.class);
        TabLayout tabs = welcome.findViewById(R.id.welcome_tab_layout);
        ViewPager pager = welcome.findViewById(R.id.welcome_viewPager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Log In", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Sign Up", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getAdapter().getCount());

        tabs.getTabAt(1).select();
        // Gives the tab listener and the pager's scroll time to run on the main looper.
        settle(100);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        settle(100);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    /**
     * Advances the looper clock 100 ms per check until the splash finishes, so a delayed route
     * runs without waiting in real time. It returns the class name of the activity the splash
     * started.
     */
    private static String splashOpens() {
        SplashActivity splash = start(SplashActivity.class);
        until(() -> {
            advance(100);
            return splash.isFinishing();
        });
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static SharedPreferences prefs() {
        // This is the preferences file the app writes, read through the test application's
        // context.
        return context().getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
    }

    /**
     * Fetches homeUrl/<mobile> from the backend and reads connection_key from the JSON body. An
     * I/O or JSON error is thrown and fails the calling test.
     */
    private static String serverKey(String mobile) throws Exception {
        try (InputStream in = new URL(AppConfig.homeUrl + "/" + mobile).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("connection_key");
        }
    }
}
