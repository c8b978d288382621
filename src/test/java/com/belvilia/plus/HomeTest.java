/*
 * Checks the signed-in home screen: the drawer's user details, logout, share and link rows, the
 * exit confirmation on back, the home and trending tabs' lists, the results page, and a forced
 * log-off after another session. Each test logs in through AppTest's login and reads views from
 * HomePage's fields or by id. Three helpers host a fragment synchronously, find a drawer row by
 * its text and lay out a list so its rows bind. A last test feeds each list endpoint a bad answer
 * and expects that list's dialog to close.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.Loginact;
import com.belvilia.plus.fragment.ClassesFragment;
import com.belvilia.plus.fragment.TestSubscribedFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.fragment.LiveTestListFragment;
import app.fragment.MyCourseFragment;
import app.fragment.ResultListFragment;
import app.fragment.SubscribedCoursesFragment;
import app.fragment.TrendingVideoFragment;

public class HomeTest extends AppTest {

    @Test
    public void drawerShowsUserAndVersion() {
        // The drawer shows the user's name, the number they logged in with, and the version line.
        HomePage home = login(ASHA);
        assertEquals("Asha Verma", home.userNameText.getText().toString());
        assertEquals(ASHA, home.mobileText.getText().toString());
        assertEquals("Version : 1.0", home.reportIssueText.getText().toString());
    }

    @Test
    public void logoutOpensLoginAndClearsSession() {
        HomePage home = login(ASHA);
        home.logoutText.performClick();
        Intent next = nextStarted(home);
        assertEquals(Loginact.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that each one is set while ignoring any other flags the
        // intent carries.
        int task = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(task, next.getFlags() & task);
        assertEquals("Logout user!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // Logout must clear every entry in the PrefShared preferences.
        assertTrue(home.getSharedPreferences("PrefShared", 0).getAll().isEmpty());
    }

    @Test
    public void shareAndLinkRowsOpenTheirTargets() {
        HomePage home = login(ASHA);
        home.shareIcon.performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; its text carries a link with this
        // app's package id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.belvilia.plus"));
        // Each drawer row label is paired with the page it must open as a VIEW intent.
        String[][] rows = {{"Facebook", "https://www.facebook.com/studyhub/"}, {"Instagram", "https://www.instagram.com/studyhub/"},
                {"YouTube", "https://www.youtube.com/c/studyhub/"}, {"Privacy Policy", "https://studyhub.example/home/privacy"}};
        for (String[] row : rows) {
            row(home, row[0]).performClick();
            Intent view = nextStarted(home);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(row[1], view.getDataString());
        }
    }

    @Test
    public void resultsRowListsTheUsersResults() {
        HomePage home = login(ASHA);
        // Opens the drawer before tapping its row.
        home.toggleDrawer();
        row(home, "Results").performClick();
        assertEquals("Result List", home.titleText.getText().toString());
        // Results swaps ResultListFragment into the load_fragment container; the list fills once
        // its answer arrives.
        until(() -> current(home) instanceof ResultListFragment);
        RecyclerView list = home.findViewById(R.id.resultListRV);
        until(() -> list.getAdapter() != null);
        List<String> seen = shown(list);
        // Passing the texts as the message shows what was bound when the check fails.
        assertTrue(seen.toString(), seen.contains("Motion - Unit Test") && seen.contains("Percentage : 60.00%"));
    }

    @Test
    public void backAsksBeforeExit() {
        HomePage home = login(ASHA);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        // Negative dismisses the dialog and keeps the page; a second back with positive then
        // finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertFalse(dialog.isShowing() || home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabShowsSliderBannersAndPackages() {
        HomePage home = login(ASHA);
        RecyclerView tests = home.findViewById(R.id.testSeriesRecycler), courses = home.findViewById(R.id.videoLecRecycler);
        // The slider view's first child is its ViewPager.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0);
        until(() -> tests.getAdapter() != null && courses.getAdapter() != null && slides.getAdapter() != null
                && slides.getAdapter().getCount() > 0);
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals(0, slides.getCurrentItem());
        // After 3 s the slider has moved by itself from slide 0 to slide 1.
        advance(3000);
        assertEquals(1, slides.getCurrentItem());
        List<String> packs = shown(tests);
        assertEquals(3, tests.getAdapter().getItemCount());
        // The adapter holds three packages, and the check also pins that the practice pack's title
        // is not among the bound texts.
        assertTrue(packs.toString(), packs.contains("Physics Test Series") && !packs.contains("Science Practice Pack"));
        assertEquals(3, courses.getAdapter().getItemCount());
        assertTrue(shown(courses).contains("Organic Chemistry Lectures"));
        // Both banner images must finish loading.
        until(() -> ((ImageView) home.findViewById(R.id.img_SingleBanner)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.pdfBanner)).getDrawable() != null);
    }

    @Test
    public void homeButtonsOpenClassesAndLiveTests() {
        HomePage home = login(ASHA);
        home.findViewById(R.id.btn_allClass).performClick();
        until(() -> current(home) instanceof ClassesFragment);
        // The classes button replaced the home content, so a MyCourseFragment is shown again to
        // bring back the live-test button before it is tapped.
        home.showFragment(new MyCourseFragment());
        settle(300);
        home.findViewById(R.id.liveTestLL).performClick();
        until(() -> current(home) instanceof LiveTestListFragment);
        RecyclerView list = home.findViewById(R.id.testlist);
        until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shown(list).contains("Weekly Live Test - Physics"));
    }

    @Test
    public void trendingTabListsTrendCourses() {
        HomePage home = login(ASHA);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Selecting tab 1 must move the pager to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView list = home.findViewById(R.id.recy_videoLessons);
        until(() -> list.getAdapter() != null);
        List<String> seen = shown(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(seen.toString(), seen.contains("Physics Video Course") && seen.contains("Organic Chemistry Lectures"));
    }

    @Test
    public void loginElsewhereLogsThisSessionOff() throws Exception {
        // A fresh number keeps this registration from colliding with another test's user.
        String mobile = fresh();
        register("Mira", mobile);
        HomePage home = login(mobile);
        assertEquals("Mira doe", home.userNameText.getText().toString());
        until(() -> ((ImageView) home.findViewById(R.id.img_SingleBanner)).getDrawable() != null);
        assertFalse(home.isFinishing());
        // Calls the backend's check endpoint for this number directly, outside the app, and reads
        // the whole answer so the request completes; try-with-resources closes the stream.
        try (InputStream in = new URL("https://quizapp.example/index.php/api/checkapi/123/" + mobile + "/1").openStream()) {
            in.readAllBytes();
        }
        // A new HomePage start must find the session invalid, toast, open login, clear the
        // preferences and finish.
        HomePage again = start(HomePage.class);
        until(() -> again.isFinishing());
        assertEquals("Logging off!", ShadowToast.getTextOfLatestToast());
        assertEquals(Loginact.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.getSharedPreferences("PrefShared", 0).getAll().isEmpty());
    }

    @Test
    public void homeListsCloseTheirDialogOnBadAnswers() {
        HomePage home = login(ASHA);
        // the home page's own trending tab has its answer, so the bad one goes to the fragment opened below
        TrendingVideoFragment tab = shown(home, TrendingVideoFragment.class);
        until(() -> !tab.progressDialog.isShowing());
        String api = "learning.example/index.php/api/";
        // Each check hosts a fresh fragment whose request goes to the named path.
        closesDialogOnBadAnswers(api + "class_list", () -> hosted(home, new ClassesFragment()).progressDialog);
        closesDialogOnBadAnswers(api + "test_package_order", () -> hosted(home, new TestSubscribedFragment()).progressDialog);
        closesDialogOnBadAnswers(api + "course_package_order", () -> hosted(home, new SubscribedCoursesFragment()).loadingDialog);
        closesDialogOnBadAnswers(api + "get_result_list", () -> hosted(home, new ResultListFragment()).progressDialog);
        closesDialogOnBadAnswers(api + "trend_course", () -> hosted(home, new TrendingVideoFragment()).progressDialog);
    }

    /**
     * Runs the pending transaction now, so the fragment is attached and its dialog exists by the
     * time it is returned.
     */
    private static <T extends Fragment> T hosted(HomePage home, T fragment) {
        home.showFragment(fragment);
        home.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    private static View row(HomePage home, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring, so the first view found is
        // taken; a label that is not present throws IndexOutOfBoundsException.
        home.navigationView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Fragment current(HomePage home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.load_fragment);
    }

    /**
     * The same exact 1080 × 1920 measure and layout binds the rows before their texts are read.
     */
    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }
}
