package app.test.listeners;

import android.view.View;

import com.belvilia.plus.activity.HomePage;

/**
 * Toggles the drawer through the static helper on HomePage.
 */
public class HomePageClickListener implements View.OnClickListener {

    public final HomePage homePage;

    public HomePageClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        HomePage.toggleDrawerOf(homePage);
    }
}
