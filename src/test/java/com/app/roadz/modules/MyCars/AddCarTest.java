/*
 * Tests the add-car form reached from My cars: picking a maker from a dialog, filling the fields,
 * and checking the car lands in the logged-in user's cars in backend.state and in the list. The
 * @Before builds My cars through an ActivityController kept in list, so tests can pause and resume
 * it to reload. It also waits until car makers are cached in prefs before any test opens the maker
 * dialog.
 */
package com.app.roadz.modules.MyCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    private Backend backend;
    /**
     * Kept as a controller, not a plain activity, so pause().resume() can refresh the list after a
     * car is added.
     */
    private ActivityController<MyCarsActivity_> list;
    private Activity form;

    @Before
    public void openTheFormFromMyCars() throws Exception {
        backend = Backend.start(8080);
        Screen.login();
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.my_cars));
        // Built from the intent home started, rather than through Screen.follow, so the controller
        // stays available.
        list = Robolectric.buildActivity(MyCarsActivity_.class, shadowOf(home).getNextStartedActivity()).setup();
        Screen.click(list.get().getWindow().getDecorView(), home.getString(R.string.add_new_car));
        form = Screen.follow(list.get());
        assertEquals(AddCarActivity_.class, form.getClass());
        // The maker list reaches prefs asynchronously, and the maker dialog needs it filled.
        Screen.waitUntil(() -> !MainApplication.sMyPrefs.car_makers().get().isEmpty());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The first user's cars, which start with one entry; new cars are appended after it.
     */
    private JsonArray cars() {
        return backend.state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("cars");
    }

    /**
     * Fills model, year 2022, plate and color Blue, then submits. The maker is set separately by
     * each test.
     */
    private void submit(String model, String plate) {
        ((EditText) form.findViewById(R.id.edtCarModel)).setText(model);
        ((EditText) form.findViewById(R.id.edtCarYear)).setText("2022");
        ((EditText) form.findViewById(R.id.edtCarPlateNumber)).setText(plate);
        ((EditText) form.findViewById(R.id.edtCarColor)).setText("Blue");
        form.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void carPickedAndTypedIsKeptForTheUserAndListed() {
        form.findViewById(R.id.edtCarMaker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        submit("Altima", "55555");
        Screen.waitUntil(form::isFinishing);

        JsonObject car = cars().get(1).getAsJsonObject();
        assertEquals("Nissan", car.get("car_maker").getAsString());
        assertEquals("Altima", car.get("car_model").getAsString());
        assertEquals("2022", car.get("car_year").getAsString());
        assertEquals("55555", car.get("plate_number").getAsString());
        assertEquals("Blue", car.get("car_color").getAsString());
        // Pausing and resuming makes the list load again, after which the new row reads maker,
        // model and year.
        list.pause().resume();
        Screen.waitUntil(() -> Screen.texts(list.get().findViewById(R.id.recycler)).contains("Nissan Altima 2022"));
    }

    @Test
    public void missingMakerOrUsedPlateIsRefusedAndBackCancels() {
        // With no maker, the toast is please_enter filled with car_maker.
        submit("Altima", "12345");
        assertEquals(form.getString(R.string.please_enter, form.getString(R.string.car_maker)), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtCarMaker)).setText("Ford");
        // Plate 12345 already belongs to the existing car, so it is refused. The user still has
        // one car and the form stays open.
        submit("Focus", "12345");
        Screen.waitUntil(() -> "The plate number is already exist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cars().size());
        assertFalse(form.isFinishing());

        // Back finishes the form with RESULT_CANCELED.
        form.onBackPressed();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    @Test
    public void carMakersThatCannotBeLoadedSaySo() {
        // Removing home from the backend state and clearing the cached makers leaves the form
        // nothing to load, so it toasts error and its progress dialog is closed.
        backend.state.remove("home");
        MainApplication.sMyPrefs.car_makers().put("");
        Activity again = Screen.launch(AddCarActivity_.class, new Intent());
        Screen.waitUntil(() -> again.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
