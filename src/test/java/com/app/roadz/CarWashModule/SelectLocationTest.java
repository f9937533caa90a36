/*
 * Covers choosing a wash location. A guest opens it from the home menu, filters the area list by
 * typing, and picks a city, which leads on to the car type screen. A logged-in user sees saved
 * addresses instead, and picking one leads to the list of that user's cars and then to the
 * appointment picker. Closing the inside picker while it loads must leave no dialog showing.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationTest extends CarWashScreens {

    @Test
    public void guestPicksACityFromTheHomeMenuAndGoesOnToTheCarType() throws Exception {
        // No login here, so the screen runs as a guest.
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(root(home), home.getString(R.string.car_wash));
        Activity location = Screen.follow(home);
        shows(location, "Salmiya");
        assertTrue(Screen.texts(root(location)).containsAll(java.util.List.of("Capital", "Kuwait City", "Hawalli", "Jabriya")));
        // A guest has no saved addresses, so that section is hidden.
        assertEquals(View.GONE, location.findViewById(R.id.rlsavedaddress).getVisibility());

        EditText search = location.findViewById(R.id.et_search);
        // The lowercase "jab" still matches Jabriya, so the search ignores case; it also drops
        // governorate headers such as Capital.
        search.setText("jab");
        Screen.waitUntil(() -> !Screen.texts(root(location)).contains("Salmiya"));
        assertTrue(Screen.texts(root(location)).contains("Jabriya"));
        assertFalse(Screen.texts(root(location)).contains("Capital"));
        search.setText("nowhere");
        // With no match, the whole area list is hidden rather than shown empty.
        Screen.waitUntil(() -> location.findViewById(R.id.recycler_Choose_areas).getVisibility() == View.GONE);
        search.setText("");
        shows(location, "Kuwait City");

        Screen.click(root(location), "Salmiya");
        Intent next = shadowOf(location).getNextStartedActivity();
        assertEquals(SelectCarType.class.getName(), next.getComponent().getClassName());
        // A city passes its own area id, "3" for Salmiya.
        assertEquals("3", next.getStringExtra("locationId"));
        assertEquals("Salmiya", next.getStringExtra("locationname"));
    }

    @Test
    public void loggedInUserPicksASavedAddressAndOneOfHisCars() throws Exception {
        Screen.login();
        Activity location = Screen.launch(SelectLocation_CarWash.class, new Intent());
        shows(location, "home");
        // Logged in, the saved-address section is visible.
        assertEquals(View.VISIBLE, location.findViewById(R.id.rlsavedaddress).getVisibility());
        Screen.click(root(location), "home");

        Activity cars = Screen.follow(location);
        assertTrue(cars instanceof Select_car_register_);
        shows(cars, "Toyota Corolla");
        Screen.click(root(cars), "Toyota Corolla");
        Intent next = shadowOf(cars).getNextStartedActivity();
        assertEquals(Select_Appointment.class.getName(), next.getComponent().getClassName());
        // A saved address passes its own id "101" as the location, with its area name Salmiya.
        assertEquals("101", next.getStringExtra("locationId"));
        assertEquals("Salmiya", next.getStringExtra("locationname"));
        assertEquals("Toyota Corolla", next.getStringExtra("carname"));
        assertEquals("1", next.getStringExtra("carId"));
        // The path through a registered car also sets tag "1".
        assertEquals("1", next.getStringExtra("tag"));
    }

    @Test
    public void thePickerClosedWhileItLoadsLeavesNoDialogOpen() {
        // getLatestDialog must not be null here, so a dialog is shown during create, and destroy
        // must dismiss it.
        Robolectric.buildActivity(SelectLocation_CarWash_inside.class).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
