/*
 * Drives the address flow on the emulated device against the local backend that CarWashScreens
 * starts. A logged-in user sees the seeded address and opens the add screen. The test refines the
 * spot on the map screen and fills in the form. Saving without a floor is refused. Once the floor
 * is added, the save is checked in the backend state and in a fresh address list.
 */
package com.app.roadz.CarWashModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends CarWashScreens {

    private static void fill(Activity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void aNewAddressWithItsSpotOnTheMapIsKeptAndListed() throws Exception {
        Screen.login();
        // The stored location is where the map screen starts; the assertions further down compare
        // the saved spot against it.
        MainApplication.sMyPrefs.latitude().put("29.3000");
        MainApplication.sMyPrefs.longitude().put("48.0000");
        Activity addresses = Screen.launch(My_Addresses.class, new Intent());
        shows(addresses, "Salmiya, 10, 12, 5");
        addresses.findViewById(R.id.Btn_add).performClick();
        Activity add = Screen.follow(addresses);

        add.findViewById(R.id.ivrefinelocation).performClick();
        // The refine button starts the map screen for a result. The test launches that screen
        // itself and hands its result back at the receiveResult line, as the system would.
        Intent refine = shadowOf(add).getNextStartedActivity();
        Activity map = Screen.launch(LocationOnMap_CarwashActivity_.class, refine);
        View picture = map.findViewById(R.id.ivmap);
        // Lifting a finger at the middle of the width keeps the longitude at 48.0. At y 0, the top
        // edge, the latitude rises from 29.30 to a value starting 29.35, and those are the values
        // asserted below.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                picture.getWidth() / 2f, 0, 0));
        fill(map, R.id.locationName, "Jabriya");
        map.findViewById(R.id.actionBtn).performClick();
        shadowOf(add).receiveResult(refine, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        fill(add, R.id.edtArea, "Jabriya");
        fill(add, R.id.etblock, "4");
        fill(add, R.id.etstreet, "Street 7");
        fill(add, R.id.etbuildingnumber, "20");
        fill(add, R.id.etaparment_address, "3");
        fill(add, R.id.etmobile, "+96550000002");
        fill(add, R.id.etextradirection, "Second floor office");
        add.findViewById(R.id.Btn_save).performClick();
        // All other fields are filled, so the missing floor alone blocks the save and the screen
        // stays open.
        assertEquals("Please Add floor", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        fill(add, R.id.etfloor, "2");
        add.findViewById(R.id.Btn_save).performClick();
        Screen.waitUntil(add::isFinishing);
        // Addresses are kept per user id "1". The new address is the second entry, after the
        // seeded one, and gets id 102.
        JsonArray kept = carwash().getAsJsonObject("addresses").getAsJsonArray("1");
        JsonObject address = kept.get(1).getAsJsonObject();
        assertEquals("102", address.get("id").getAsString());
        assertEquals("the tile shown chosen", "home", address.get("type").getAsString());
        assertEquals("29.35", address.get("lat").getAsString().substring(0, 5));
        assertEquals("48.0", address.get("lng").getAsString());

        // A fresh launch reads the list from the backend again, so the new address has to appear
        // from the saved data.
        Activity again = Screen.launch(My_Addresses.class, new Intent());
        shows(again, "Jabriya, 4, 20, 3");
    }
}
