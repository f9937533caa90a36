/*
 * Follows a shop row from the car wash list into that shop's profile and checks its header and
 * average rating. It then works through the image groups, services and reviews tabs in turn. The
 * reviews list is rebound to check that reply rows do not leak between reviews. Last, it presses
 * back until the profile finishes: the first three presses stay on the screen and the fourth
 * closes it.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest extends CarWashScreens {

    @Test
    public void aShopRowOpensItsProfileWithImagesServicesAndReviews() throws Exception {
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        Screen.click(root(shops), "Shiny Wash");
        CompanyProfile profile = (CompanyProfile) Screen.follow(shops);
        assertTrue(Screen.texts(root(profile)).containsAll(List.of("Shiny Wash", "(2)")));
        // A delta of 0 makes this an exact match, so the average rating must come out as 4.5 and
        // not a rounded value.
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.rbavgrating)).getRating(), 0);

        RecyclerView groups = profile.findViewById(R.id.recycler_Order_History);
        // The click on the next line needs a bound row, so this waits for the adapter and for
        // exactly one group row.
        Screen.waitUntil(() -> groups.getAdapter() != null && groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();
        shows(profile, "Foam for every car");
        assertTrue(Screen.texts(root(profile)).contains("Our team at work"));

        TabLayout tabs = profile.findViewById(R.id.tablayout);
        // Tab 1 holds the services and tab 2 the reviews, as the texts checked after each
        // selection show.
        tabs.getTabAt(1).select();
        shows(profile, "Full wash");
        assertTrue(Screen.texts(root(profile)).contains("Outside wash"));
        tabs.getTabAt(2).select();
        shows(profile, "Very clean, on time");
        assertTrue(Screen.texts(root(profile)).containsAll(List.of("Ali", "2026-11-02", "Thank you, Ali", "Mona", "Good, a little late")));
        // Ali's row reused for Mona's review, which has no replies, shows none of his.
        View reused = Screen.rebind(profile.findViewById(R.id.recycler_company_review1), 0, 1);
        assertFalse(Screen.texts(reused).contains("Thank you, Ali"));

        // Back goes through the services, the image group and the images, and from them leaves the screen.
        for (int i = 0; i < 3; i++) {
            profile.getOnBackPressedDispatcher().onBackPressed();
        }
        // After three presses the profile is still open, so each of those presses was handled
        // inside the screen.
        assertFalse(profile.isFinishing());
        profile.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(profile.isFinishing());
    }
}
