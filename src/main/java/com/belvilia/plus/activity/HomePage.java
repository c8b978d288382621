/*
 * Hosts the main screen: a drawer showing the user's name, mobile and app version, a bottom
 * navigation bar, and a content area where showFragment swaps fragments, starting with
 * MyCourseFragment. onCreate loads the saved session through AppConfig before filling the drawer,
 * subscribes to a messaging topic, and wires logout, share and the menu icon, whose listener
 * receives this activity. The other public methods taking a View open fixed web pages, share the
 * app or switch to the results list. Back asks for confirmation before closing the app's
 * activities.
 */
package com.belvilia.plus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.fragment.MyCourseFragment;
import app.fragment.ResultListFragment;
import app.test.listeners.HomePageClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belvilia.plus.R;

public class HomePage extends AppCompatActivity {

    public ImageView shareIcon;
    public TextView userNameText,mobileText,logoutText,reportIssueText;

    public NavigationView navigationView;
    public SharedPreferences preferences;
    public DrawerLayout drawerLayout;
    public String appVersion;
    public ImageView exploreMenuIcon;
    public TextView titleText;
    public LinearLayout topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Log.e("File Running","" + getLocalClassName());

        shareIcon =findViewById(R.id.shareIMG);
        userNameText = findViewById(R.id.tv_userName);
        mobileText = findViewById(R.id.tv_mobile);
        logoutText = findViewById(R.id.tv_logout);
        reportIssueText = findViewById(R.id.tv_report_issue);
        try {
            // Reads the installed versionName; if the package lookup fails, the field stays null
            // and the label below reads "Version : null".
            appVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        reportIssueText.setText("Version : " +appVersion);
        // The completion callback only logs one of two messages under tag HH; nothing else waits
        // on the subscription.
        FirebaseMessaging.getInstance().subscribeToTopic("NEWS")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "NEWS";
                        if (!task.isSuccessful()) {
                            msg = "NEWS2";
                        }
                        Log.d("HH", msg);
                    }
                });

        preferences =getSharedPreferences("PrefShared",MODE_PRIVATE);
        // The session is loaded before the static fullName and mobileNo fields are read on the
        // next two lines.
        AppConfig.loadUserSession(getApplicationContext());
        userNameText.setText(AppConfig.fullName);
        mobileText.setText(AppConfig.mobileNo);
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomePage.this, Loginact.class);
                // setFlags replaces any flags, then NEW_TASK is added; with CLEAR_TASK the login
                // screen starts a fresh task and every activity of the old task is removed, so
                // back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Toast.makeText(getApplicationContext(), "Logout user!", Toast.LENGTH_LONG).show();

                startActivity(intent);
                // The whole PrefShared file is cleared with commit, which writes synchronously,
                // before finish; the login screen was already started above.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                finish();
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(view);
            }
        });

        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);
        exploreMenuIcon = findViewById(R.id.explore_menu);
        titleText =findViewById(R.id.tv_title);
        topView = findViewById(R.id.ll_topView);
        // This local BottomNavigationView shadows the drawer field of the same name, so the
        // listener goes on the bottom bar while toggleDrawer still uses the drawer's
        // NavigationView.
        BottomNavigationView navigationView = findViewById(R.id.bottom_navigationView);


        navigationView.setOnNavigationItemSelectedListener(navItemListener);
        titleText.setText("Home");
        showFragment(new MyCourseFragment());
        exploreMenuIcon.setOnClickListener(new HomePageClickListener(this));

    }

    /**
     * Replaces whatever sits in the load_fragment container without adding a back stack entry, so
     * back never steps between fragments; each call also removes the mobile entry from the OTP
     * preferences file.
     */
    public final void showFragment(Fragment fragment){

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction =fragmentManager.beginTransaction();
        transaction.replace(R.id.load_fragment,fragment);
        transaction.commit();
        getSharedPreferences("OTP",MODE_PRIVATE).edit().remove("mobile").commit();
    }


    /**
     * A static entry point that toggles the drawer of the given activity; a null argument throws
     * NullPointerException.
     */
    public static void toggleDrawerOf(HomePage homePage) {
       homePage.toggleDrawer();
    }

    public final void toggleDrawer() {
        // Opens the drawer when it is closed and closes it when it is open; only the opening path
        // also sets the window to keep the soft keyboard hidden.
        if(drawerLayout.isDrawerOpen(navigationView))
            drawerLayout.closeDrawer(navigationView);
        else {
            drawerLayout.openDrawer(navigationView);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        }
    }

    /**
     * Opens a fixed web page through an ACTION_VIEW intent; insta, privacy and youtube below
     * differ only in the address.
     */
    public void facebook(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/studyhub/"));
        startActivity(intent);
    }

    public void insta(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.instagram.com/studyhub/"));
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
            // super is never called, so back only shows this non-cancelable dialog. Yes finishes
            // this activity and those below it that share its affinity; No just dismisses the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Do you want to Exit?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

    }

    public void privacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://studyhub.example/home/privacy"));
        startActivity(intent);
    }

    public void results(View view) {
        // When called with the drawer open, this closes it, then the title and content switch to
        // the result list.
        toggleDrawer();
        titleText.setText("Result List");
        showFragment(new ResultListFragment());
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return false;
        }

    } ;
    public void youtube(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/c/studyhub/"));
        startActivity(intent);
    }

    /**
     * Shares a text with a store link built from this app's package name; the chooser lets the
     * user pick a target, and any exception while starting it becomes a toast.
     */
    public void shareApp(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Hey there! \uD83D\uDC4B Check out this awesome app:\n\n"
                + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()
                + "\n\nIt's really cool! \uD83D\uDE0E\uD83D\uDE80";

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share this app.", Toast.LENGTH_SHORT).show();
        }

    }
}
