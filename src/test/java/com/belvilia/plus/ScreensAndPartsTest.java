/*
 * Robolectric tests that open the app's screens and widgets, act on them by clicks, field input,
 * intents or direct calls, and check the views, toasts, finishing state or next started intent
 * that follow. List views are measured and laid out first so their rows exist before rows are read
 * or tapped. Later tests go below the screens: the stepper adapter with its list view, the click
 * dispatcher's numbered kinds, a result receiver passed through a Parcel, and AppConfig's session
 * loader, whose results sit in static fields read back after each call.
 */
package com.belvilia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import app.ipc.ResultReceiverWrapper;
import app.stepper.StepperAdapter;
import app.stepper.StepperItemView;
import app.ui.widget.controls.view.ControlsController;
import app.ui.widget.controls.view.panel.ExpandablePanel;

import com.belvilia.plus.activity.*;
import com.google.android.exoplayer2.Player;
import com.liefery.android.vertical_stepper_view.VerticalStepperView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClickDispatcher;

public class ScreensAndPartsTest extends AppTest {

    /**
     * Measures and lays out the view at a fixed 1080x1920 so a RecyclerView or ListView creates
     * its row views; before this no row holders or child views exist to read or tap.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Clicks the row's own item view as a user would; the holder is null for a row that is not
     * laid out, so callers pass a RecyclerView already given to laidOut.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Each row opens its screen; the template screens show and go back by their arrow.
    @Test
    public void educationListOpensItsScreens() {
        // Expected target of each row in row order: index i is checked against the intent started
        // by tapping row i, so a new row needs its class at the same index.
        Class<?>[] targets = {SelectPackageActivity.class, Loginact.class, CategoryDetails.class, DetailPage.class,
                ListOfCourses.class, HomePage.class, ProjectOverview.class, CourseDetailing.class,
                InstructorDetails.class, SubsribeTest.class, Lessons.class, AreaSelection.class};
        // Only these targets are also built from the intent and checked for a working back arrow;
        // the rest are checked by the intent's class name alone.
        List<Class<?>> shown = Arrays.asList(CategoryDetails.class, DetailPage.class, ListOfCourses.class,
                ProjectOverview.class, CourseDetailing.class, InstructorDetails.class, Lessons.class);
        EducationActivities edu = start(EducationActivities.class);
        RecyclerView rv = laidOut(edu.findViewById(R.id.list));
        List<String> rows = texts(rv);
        assertEquals(12, rows.size());
        // Row labels carry a 1-based number, so index 2 reads "3.".
        assertEquals("3.Category Details", rows.get(2));
        for (int i = 0; i < targets.length; i++) {
            tap(rv, i);
            Intent next = nextStarted(edu);
            // The row text is the assertion message, so a failure names the row whose target is
            // wrong.
            assertEquals(rows.get(i), targets[i].getName(), next.getComponent().getClassName());
            if (shown.contains(targets[i])) {
                // The screen is built from the very intent the row started, so any extras the row
                // adds reach it.
                Activity screen = Robolectric.buildActivity(targets[i].asSubclass(Activity.class), next).setup().get();
                screen.findViewById(R.id.img_back).performClick();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void categoryDetailsTabsFollowThePagerAndBuyNowOpensPurchase() {
        CategoryDetails screen = start(CategoryDetails.class);
        ViewPager pager = screen.findViewById(R.id.category_viewPager);
        List<String> seen = texts(screen.getWindow().getDecorView());
        assertTrue(seen.containsAll(Arrays.asList("Videos", "PDF", "Managing the color", "Chapter 1 notes")));
        // Clicking tab 1 must move the pager, and moving the pager back to 0 must reselect tab 0,
        // so the link is checked in both directions.
        screen.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, screen.tabLayout.getSelectedTabPosition());
        // buynow is called directly with a null view, so the handler must not read its argument.
        screen.buynow(null);
        assertEquals(SubsribeTest.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void courseDetailingArrowHidesThenShowsItsOwnSection() {
        CourseDetailing screen = start(CourseDetailing.class);
        // The about section starts open; each arrow tap flips the section and sets the arrow to a
        // fixed angle, 90 when closed and 270 when open.
        assertEquals(View.VISIBLE, screen.aboutLayout.getVisibility());
        screen.aboutIcon.performClick();
        assertEquals(View.GONE, screen.aboutLayout.getVisibility());
        assertEquals(90f, screen.aboutIcon.getRotation(), 0f);
        // another section's arrow does not change what this one does next
        screen.incentivesIcon.performClick();
        assertEquals(View.GONE, screen.incentivesLayout.getVisibility());
        screen.aboutIcon.performClick();
        assertEquals(View.VISIBLE, screen.aboutLayout.getVisibility());
        // Reopening sets 270 rather than returning to the starting angle, so exact angles are
        // pinned.
        assertEquals(270f, screen.aboutIcon.getRotation(), 0f);
        RecyclerView cards = laidOut(screen.findViewById(R.id.recy_instructors));
        assertEquals(4, cards.getAdapter().getItemCount());
        assertTrue(texts(cards).contains("Casey Reed"));
    }

    @Test
    public void instructorDetailsShowsTitleAndShareGoesBack() {
        InstructorDetails screen = start(InstructorDetails.class);
        assertEquals("Visual and Graphics...", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recy_coursesByInstructors)).getAdapter().getItemCount());
        // On this screen the search icon finishes the activity, like a back button.
        screen.findViewById(R.id.img_search).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listOfCoursesShowsFourCards() {
        ListOfCourses screen = start(ListOfCourses.class);
        // Laid out first so the card texts exist to be read.
        RecyclerView cards = laidOut(screen.findViewById(R.id.RecyclerV1));
        assertEquals(4, cards.getAdapter().getItemCount());
        assertTrue(texts(cards).contains("UI/UX and web Design Master Course"));
    }

    @Test
    public void admissionFormChecksFieldsInOrder() {
        AdmissionFormActivity form = start(AdmissionFormActivity.class);
        // Each row is name, mobile, email, class, address and the expected toast. The first shows
        // a spaces-only field counts as empty; the second that a bad email is reported before a
        // 9-digit mobile; the last that spaces around name and a 10-digit mobile are accepted.
        String[][] cases = {
                {"Asha", "9876543210", "asha@example.com", "10", "   ", "All fields are required"},
                {"Asha", "987654321", "bad", "10", "Pune", "Invalid email address"},
                {"Asha", " 987654321 ", "asha@example.com", "10", "Pune", "Invalid mobile number"},
                {" Asha ", " 9876543210 ", "asha@example.com", "10", "Pune", "Form submitted successfully"}};
        // The same form is reused; every field is set again each round so no case leans on the one
        // before, and only the latest toast is compared.
        for (String[] c : cases) {
            form.nameField.setText(c[0]);
            form.mobileField.setText(c[1]);
            form.emailField.setText(c[2]);
            form.classField.setText(c[3]);
            form.addressField.setText(c[4]);
            form.submitButton.performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pdfListShowsTitlesAndTapStartsDownloadToast() {
        PdfListActivity screen = start(PdfListActivity.class);
        RecyclerView rv = laidOut(screen.findViewById(R.id.recyclerview));
        assertEquals("Download Pdf", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Physics Class 10", "Maths Class 10", "Chemistry Class 10", "English Class 10"), texts(rv));
        // Tapping row 2 starts a download; only its toast is checked.
        tap(rv, 2);
        assertEquals("Downloading start...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readNotificationShowsTitleAndHtmlMessage() {
        Intent intent = new Intent(context(), ReadNotificationActivity.class)
                .putExtra("title", "Exam dates").putExtra("message", "<b>Physics</b> test on <a href=\"https://learning.example\">Monday</a>");
        ReadNotificationActivity screen = start(ReadNotificationActivity.class, intent);
        assertEquals("Notification", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Exam dates", screen.titleText.getText().toString());
        // The bold and link markup is parsed as HTML, so only the plain text is left in the view.
        assertEquals("Physics test on Monday", screen.messageText.getText().toString());
    }

    @Test
    public void stepperShowsStatesAndTapOnDoneStepSelectsIt() {
        VerticalStepperView stepper = new VerticalStepperView(context());
        // Four steps, step 1 not selectable, step 2 selected: steps before the selection show
        // Done, the selected one Current, later ones Locked.
        StepperAdapter adapter = new StepperAdapter() {
            public int getCount() { return 4; }
            public Object getItem(int pos) { return pos; }
            public boolean isPositionSelectable(int pos) { return pos != 1; }
        };
        adapter.selectedPosition = 2;
        stepper.setAdapter(adapter);
        assertEquals(Arrays.asList("Done", "Done", "Current", "Locked"), texts(laidOut(stepper)));
        assertEquals(View.VISIBLE, ((StepperItemView) stepper.getChildAt(2)).getContentView().getVisibility());
        // Only a done step that is also selectable is enabled: step 0 yes, step 1 no as it is not
        // selectable, step 2 is current and step 3 locked.
        assertEquals(Arrays.asList(true, false, false, false), Arrays.asList(adapter.isEnabled(0), adapter.isEnabled(1), adapter.isEnabled(2), adapter.isEnabled(3)));
        // The tap goes through the StepClickListener the view sets on itself and selects done step
        // 0, so every later step turns Locked.
        stepper.performItemClick(stepper.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList("Current", "Locked", "Locked", "Locked"), texts(laidOut(stepper)));
        // With no selection (-1), even step 0 counts as Locked.
        adapter.selectedPosition = -1;
        assertEquals(StepperItemView.STATE_LOCKED, adapter.stateForPosition(0));
    }

    @Test
    public void clickDispatcherKinds() {
        ControlsController owner = new ControlsController();
        owner.panel = new ExpandablePanel(context());
        List<String> calls = new ArrayList<>();
        // A dynamic proxy that records each Player method name called and returns null, so only
        // the names play and pause are compared.
        owner.playback = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (p, m, a) -> { calls.add(m.getName()); return null; });
        owner.primaryButton = new View(context());
        owner.secondaryButton = new View(context());
        List<View> clicked = new ArrayList<>();
        owner.primaryClickListener = clicked::add;
        owner.secondaryClickListener = clicked::add;
        View tapped = new View(context());

        // Kind 0 toggles the panel; time is advanced 1000 ms before expanded and visibility are
        // read, and a second click reverses both.
        new ClickDispatcher(0, owner).onClick(tapped);
        advance(1000);
        assertTrue(owner.panel.expanded);
        assertEquals(View.VISIBLE, owner.panel.getVisibility());
        new ClickDispatcher(0, owner).onClick(tapped);
        advance(1000);
        assertFalse(owner.panel.expanded);
        assertEquals(View.GONE, owner.panel.getVisibility());

        new ClickDispatcher(1, owner).onClick(tapped);
        // Kind 1 reads playing at click time: false gives play, true gives pause.
        owner.playing = true;
        new ClickDispatcher(1, owner).onClick(tapped);
        assertEquals(Arrays.asList("play", "pause"), calls);

        // Kinds 2 and 3 hand the primary and secondary buttons, not the tapped view, to their
        // listeners.
        new ClickDispatcher(2, owner).onClick(tapped);
        new ClickDispatcher(3, owner).onClick(tapped);
        assertEquals(Arrays.asList(owner.primaryButton, owner.secondaryButton), clicked);
        // With this owner, kind 4 ends in NullPointerException, which the test pins.
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(4, owner).onClick(tapped));
    }

    @Test
    public void resultReceiverWrapperDeliversThroughParcel() throws Exception {
        Bundle[] got = new Bundle[1];
        int[] code = new int[1];
        Parcel empty = Parcel.obtain();
        // Built from an empty parcel; writing it out and reading it back through CREATOR gives a
        // copy whose callback still reaches this object's onReceiveResult.
        ResultReceiverWrapper sender = new ResultReceiverWrapper(empty) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                got[0] = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        sender.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0);
        ResultReceiverWrapper receiver = ResultReceiverWrapper.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("state", "done");
        receiver.callback.send(7, data);
        assertEquals(7, code[0]);
        assertEquals("done", got[0].getString("state"));
    }

    @Test
    public void loadUserSessionRules() {
        // Keys written to this preference file show up after the next loadUserSession call.
        android.content.SharedPreferences prefs = context().getSharedPreferences("PrefShared", 0);
        AppConfig.loadUserSession(context());
        // With no keys saved every field is an empty string, not null.
        assertEquals(Arrays.asList("", "", "", ""), Arrays.asList(AppConfig.uid, AppConfig.mobileNo, AppConfig.connectionKey, AppConfig.fullName));
        prefs.edit().putString("userName", "Asha Rao").commit();
        AppConfig.loadUserSession(context());
        // userName alone fills fullName.
        assertEquals("Asha Rao", AppConfig.fullName);
        prefs.edit().putString("first_name", "Asha").commit();
        AppConfig.loadUserSession(context());
        // Once first_name exists it wins over userName: fullName becomes first name, a space and
        // last name, so with no last name yet it is "Asha" plus a trailing space.
        assertEquals("Asha ", AppConfig.fullName);
        // commit writes at once, so the next load sees these values.
        prefs.edit().putString("last_name", "Rao").putString("uid", "42").putString("mobile_no", ASHA).putString("connectionKey", "k1").commit();
        AppConfig.loadUserSession(context());
        assertEquals(Arrays.asList("42", ASHA, "k1", "Asha Rao"), Arrays.asList(AppConfig.uid, AppConfig.mobileNo, AppConfig.connectionKey, AppConfig.fullName));
    }
}
