/*
 * Walks the catalogue and purchase screens against BackendServer. Tests log in, tap through class,
 * subject and package lists, and apply coupons. They simulate payment results by calling
 * onPaymentSuccess directly, then check that bought packages appear in the subscribed fragments
 * hosted on HomePage. items waits for a RecyclerView's adapter, checks its count and lays the list
 * out at 1080×1920, so rows exist as children for tap and texts. shown and notSubscribed host a
 * fragment through HomePage.showFragment to read whether anything is listed before and after a
 * purchase.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.PaymentSuccessActivity;
import com.belvilia.plus.activity.SelectPackageActivity;
import com.belvilia.plus.activity.SelectSubjectActivity;
import com.belvilia.plus.activity.SubscribeCourseActivity;
import com.belvilia.plus.activity.SubsribeTest;
import com.belvilia.plus.activity.TestListActivity;
import com.belvilia.plus.fragment.TestSubscribedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.AppConfig;
import app.fragment.CoursesFragment;
import app.fragment.FreeTestListFragment;
import app.fragment.TestSeriesFragment;
import app.fragment.SubscribedCoursesFragment;

/** Catalogue (classes, subjects, package tabs) and purchases (coupons, payment, bought packages). */
public class CatalogueTest extends AppTest {

    /**
     * The class list must hold exactly two entries, and a class the backend has but must not show
     * stays absent. Picking Class 10, then Physics, reaches the package screen with one test
     * series, one course, and one free test on the third pager page.
     */
    @Test
    public void catalogueListsShownClassesTheirSubjectsAndPackages() {
        HomePage home = login(ASHA);
        home.findViewById(R.id.btn_allClass).performClick();
        RecyclerView classes = items(home, R.id.recy_fields, 2);
        List<String> seen = texts(classes);
        assertTrue(seen.contains("Class 10") && seen.contains("Class 12"));
        assertFalse(seen.contains("Class 9 (2019 batch)"));
        tap(classes, "Class 10");
        SelectSubjectActivity subjects = follow(home, SelectSubjectActivity.class);
        tap(items(subjects, R.id.recy_subjects, 2), "Physics");
        SelectPackageActivity packages = follow(subjects, SelectPackageActivity.class);
        assertTrue(texts(items(packages, R.id.recyclerview, 1)).contains("Physics Test Series"));
        assertTrue(texts(items(packages, R.id.courseRecycler, 1)).containsAll(List.of("Physics Video Course",
                "<p>Video lessons and notes for Class 10 Physics.</p>")));
        ((ViewPager) packages.findViewById(R.id.pager)).setCurrentItem(2);
        until(() -> packages.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FreeTestListFragment));
        Fragment free = packages.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FreeTestListFragment).findFirst().get();
        assertTrue(texts(items(free.requireView(), R.id.recyclerview, 1)).contains("Physics Free Practice Set"));
    }

    /**
     * A new user starts with no test packages. Unknown and refused coupons both toast the
     * wrong-code message. The accepted one brings 499 down to 374.25 (499 × 0.75 = 374.25) and
     * disables the button. A cancelled payment records nothing, while a success opens the receipt
     * and lists the package with its two quizzes.
     */
    @Test
    public void testPackagePurchaseTakesCouponsAndIsRecordedOnlyWhenPaid() {
        HomePage home = newUser("Test Buyer");
        assertEquals("Nothing here yet", notSubscribed(home, new TestSubscribedFragment()));
        SelectPackageActivity packages = packages("1", "11");
        tap(items(packages, R.id.recyclerview, 1), "Physics Test Series");
        SubsribeTest buy = follow(packages, SubsribeTest.class);
        assertEquals("₹ 499", text(buy, R.id.tv_packagePrice));
        coupon(buy, "NOSUCH", "Wrong Promo Code!!");
        coupon(buy, "OLD50", "Wrong Promo Code!!");
        coupon(buy, "SAVE25", "Promo Code Applied!!");
        assertEquals("₹ 374.25", text(buy, R.id.tv_packagePrice));
        assertEquals("Total Amount :  ₹ 374.25", text(buy, R.id.tv_totalAmount));
        assertFalse(buy.applyCouponButton.isEnabled());
        // Clicking buy must only toast the cancel message here: nothing is started, and the
        // subscription list stays empty.
        buy.buyNowView.performClick();
        assertEquals("Payment Failed due to cancel! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals("Nothing here yet", notSubscribed(home, new TestSubscribedFragment()));

        // Calls the success callback directly with a payment id, as a finished payment would.
        buy.onPaymentSuccess("pay_t1");
        PaymentSuccessActivity done = follow(buy, PaymentSuccessActivity.class);
        List<String> shown = texts(done.getWindow().getDecorView());
        // The shown texts are passed as the message, so a failure lists what the receipt did
        // display.
        assertTrue(shown.toString(), shown.contains("Physics Test Series") && shown.contains("₹ 374.25") && shown.contains("180"));
        // A new TestSubscribedFragment is hosted, so its list is fetched again after the purchase.
        tap(items(shown(home, new TestSubscribedFragment()), R.id.recy_testSubs, 1), "Physics Test Series");
        TestListActivity tests = follow(home, TestListActivity.class);
        List<String> quizzes = texts(items(tests, R.id.testlist, 2));
        assertTrue(quizzes.contains("Motion - Unit Test") && quizzes.contains("Laws of Motion - Full Test"));
    }

    /**
     * The same cancel-then-succeed path for a course, with no coupon step, checked against
     * SubscribedCoursesFragment.
     */
    @Test
    public void coursePurchaseIsRecordedOnlyWhenPaidAndListed() {
        HomePage home = newUser("Test Buyer");
        assertEquals("Nothing here yet", notSubscribed(home, new SubscribedCoursesFragment()));
        SelectPackageActivity packages = packages("1", "12");
        tap(items(packages, R.id.courseRecycler, 1), "Maths Crash Course");
        SubscribeCourseActivity buy = follow(packages, SubscribeCourseActivity.class);
        assertEquals("₹ 599", text(buy, R.id.tv_packagePrice));
        buy.buyNowView.performClick();
        assertEquals("Payment Failed due to cancel! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals("Nothing here yet", notSubscribed(home, new SubscribedCoursesFragment()));

        buy.onPaymentSuccess("pay_c1");
        PaymentSuccessActivity done = follow(buy, PaymentSuccessActivity.class);
        List<String> shown = texts(done.getWindow().getDecorView());
        // The course receipt is expected to show the amount as 599.0, while the buy screen showed
        // 599.
        assertTrue(shown.toString(), shown.contains("Maths Crash Course") && shown.contains("₹ 599.0"));
        assertTrue(texts(items(shown(home, new SubscribedCoursesFragment()), R.id.recy_testSubs, 1)).contains("Maths Crash Course"));
    }

    /**
     * Each package tab's list request is fed, in turn, an empty body, an empty object and a 500,
     * and that tab's loading dialog must close every time.
     */
    @Test
    public void packageTabsCloseTheirDialogOnBadAnswers() {
        String api = "learning.example/index.php/api/";
        closesDialogOnBadAnswers(api + "test_package_list", () -> {
            SelectPackageActivity packages = packages("1", "11");
            // the courses tab has its own answer before the next check feeds that path a bad one
            CoursesFragment courses = shown(packages, CoursesFragment.class);
            until(() -> !courses.loadingDialog.isShowing());
            // The test-series tab's progressDialog is the one checked for test_package_list.
            return shown(packages, TestSeriesFragment.class).progressDialog;
        });
        closesDialogOnBadAnswers(api + "course_package_list", () -> shown(packages("1", "11"), CoursesFragment.class).loadingDialog);
        closesDialogOnBadAnswers(api + "get_free_test", () -> {
            SelectPackageActivity packages = packages("1", "11");
            ((ViewPager) packages.findViewById(R.id.pager)).setCurrentItem(2);
            return shown(packages, FreeTestListFragment.class).progressDialog;
        });
    }

    /**
     * Recreating the activity must keep class_id and subject_id, so the rebuilt CoursesFragment
     * still asks for class 1, subject 12 and shows that subject's course.
     */
    @Test
    public void recreatedPackageScreenKeepsItsCourseIds() {
        ActivityController<SelectPackageActivity> screen = Robolectric.buildActivity(SelectPackageActivity.class,
                new Intent(context(), SelectPackageActivity.class).putExtra("class_id", "1").putExtra("subject_id", "12")).setup();
        screen.recreate();
        CoursesFragment courses = shown(screen.get(), CoursesFragment.class);
        // requestUrl is coursePackageListUrl followed by class id, a slash and subject id: ids 1
        // and 12 give a URL ending in 1/12.
        assertEquals(AppConfig.coursePackageListUrl + "1/12", courses.requestUrl);
        assertTrue(texts(items(courses.requireView(), R.id.courseRecycler, 1)).contains("Maths Crash Course"));
    }

    /**
     * Rounds half up: 374.255 to 2 places gives 374.26, and 2.5 to 0 places gives 3.0. A value
     * already at that precision is unchanged, and negative places throw IllegalArgumentException.
     */
    @Test
    public void roundToRoundsHalfUpToTheGivenPlaces() {
        assertEquals(374.26, SubsribeTest.roundTo(374.255, 2), 0);
        assertEquals(449.1, SubsribeTest.roundTo(449.1, 2), 0);
        assertEquals(3.0, SubsribeTest.roundTo(2.5, 0), 0);
        assertThrows(IllegalArgumentException.class, () -> SubsribeTest.roundTo(1.5, -1));
    }


    private static SelectPackageActivity packages(String classId, String subjectId) {
        // The ids are passed as String extras under class_id and subject_id.
        Intent intent = new Intent(context(), SelectPackageActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("subject_id", subjectId);
        return start(SelectPackageActivity.class, intent);
    }

    /** Hosts the fragment as the app does and returns its view. */
    private static View shown(HomePage home, Fragment fragment) {
        home.showFragment(fragment);
        // Runs the transaction now, so the fragment's view exists for requireView.
        home.getSupportFragmentManager().executePendingTransactions();
        return fragment.requireView();
    }

    /** The not-subscribed text once the fragment has its answer, or "listed". */
    private static String notSubscribed(HomePage home, Fragment fragment) {
        View root = shown(home, fragment);
        TextView empty = root.findViewById(R.id.notSubscribedTV);
        RecyclerView list = root.findViewById(R.id.recy_testSubs);
        // Either outcome ends the wait: the empty text becomes visible or the list gets an
        // adapter. If neither happens, the 20 s timeout fails the test.
        until(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter() != null);
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : "listed";
    }

    private static void coupon(SubsribeTest buy, String code, String toast) {
        // Toasts are counted before the tap, so the wait ends on this coupon's answer and not on
        // an older toast.
        int before = ShadowToast.shownToastCount();
        buy.couponEditText.setText(code);
        buy.applyCouponButton.performClick();
        until(() -> ShadowToast.shownToastCount() > before);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView items(Activity activity, int id, int count) {
        // The list may be inflated later than the activity, so its view is waited for first.
        until(() -> activity.findViewById(id) != null);
        return items(activity.getWindow().getDecorView(), id, count);
    }

    /** Waits for the list to get its adapter, checks its item count and lays it out. */
    private static RecyclerView items(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        until(() -> list.getAdapter() != null);
        assertEquals(count, list.getAdapter().getItemCount());
        // A RecyclerView creates its child rows only during layout, so an exact 1080×1920 pass is
        // forced here for tap and texts to find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tap(RecyclerView list, String title) {
        // Only laid-out children are searched, so a row below the 1920 pixel height would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The failure lists the rows' texts to show what the list did contain.
        throw new AssertionError(title + " not in " + texts(list));
    }
}
