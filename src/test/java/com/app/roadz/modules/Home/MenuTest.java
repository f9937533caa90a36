/*
 * Checks the home screen's side menu. With a user logged in, the header shows the saved name and
 * email and hides the login prompt layout. Each social button opens its saved link with
 * ACTION_VIEW.
 */
package com.app.roadz.modules.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void headerShowsTheLoggedInUserInsteadOfTheLoginPrompt() {
        Screen.login();
        HomeActivity home = Screen.launch(HomeActivity_.class, new Intent());

        assertEquals("Sara Ahmed", ((TextView) home.findViewById(R.id.txtName)).getText().toString());
        assertEquals("sara@roadz.example", ((TextView) home.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtName).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.notLoginLayout).getVisibility());
    }

    @Test
    public void socialButtonsOpenTheKeptLinksAndSkipAnEmptyOne() {
        MainApplication.sMyPrefs.facebook().put("https://facebook.com/roadz");
        HomeActivity home = Screen.launch(HomeActivity_.class, new Intent());

        // The first button's link is never set here, so its click starts nothing, and the one
        // queued intent below comes from the second button.
        home.findViewById(R.id.twitterBtn).performClick();
        home.findViewById(R.id.facebookBtn).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://facebook.com/roadz", opened.getDataString());
        // Only one start was queued, so nothing follows it.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
