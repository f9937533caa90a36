/*
 * Tests the partner list reached from the home menu's Our alliances row. The search box filters
 * the three seeded partners. A row that matches starts ChooseCategory with that partner's
 * Vendor_Id, and a search that matches nothing swaps the list for the no-companies message.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;

import backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OurAllicancesTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Promo.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void menuRowListsThePartnersAndTheFoundOneOpensItsCategories() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.our_alliances));
        // The alliances screen is the activity that the menu click started.
        Activity alliances = Screen.follow(home);
        View root = alliances.getWindow().getDecorView();
        Screen.waitUntil(() -> Screen.texts(root).containsAll(List.of("Speedy Auto Care", "Gulf Tyres", "Shine Car Wash")));

        ((EditText) alliances.findViewById(R.id.et_search)).setText("tyre");
        // "tyre" keeps only Gulf Tyres, which shows the match ignores case; the wait ends once
        // Speedy Auto Care is gone.
        Screen.waitUntil(() -> !Screen.texts(root).contains("Speedy Auto Care"));
        Screen.click(root, "Gulf Tyres");
        Intent next = shadowOf(alliances).getNextStartedActivity();
        assertEquals(ChooseCategory.class.getName(), next.getComponent().getClassName());
        // The second seeded partner opens its categories with id "2".
        assertEquals("2", next.getStringExtra("Vendor_Id"));
    }

    @Test
    public void searchThatFindsNothingSaysSo() {
        Activity alliances = Screen.launch(OurAllicances.class, new Intent());
        Screen.waitUntil(() -> Screen.texts(alliances.getWindow().getDecorView()).contains("Gulf Tyres"));

        ((EditText) alliances.findViewById(R.id.et_search)).setText("bicycles");
        // No partner matches "bicycles", so the error layout takes the list's place.
        Screen.waitUntil(() -> alliances.findViewById(R.id.rlerror).isShown());
        assertEquals(alliances.getString(R.string.no_companies_available),
                ((TextView) alliances.findViewById(R.id.tv_error)).getText().toString());
        assertFalse(alliances.findViewById(R.id.recycler_Choose_brand).isShown());
    }
}
