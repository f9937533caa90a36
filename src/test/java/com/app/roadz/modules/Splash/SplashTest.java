/*
 * Checks what the splash screen does with the backend's GET /api/v1/home answer; each test shapes
 * that answer through backend.state before launching. openHomeFromSplash launches splash, waits
 * until it starts an activity, and checks that the activity is the home screen, so every case must
 * still lead home. The three cases are a good answer, whose data must land in the prefs; an answer
 * that can't be read, which must show the error toast; and an answer with status false, which must
 * leave the prefs as they were.
 */
package com.app.roadz.modules.Splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;

import backend.Backend;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void openHomeFromSplash() {
        SplashActivity splash = Screen.launch(SplashActivity_.class, new Intent());
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        Screen.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLoadsTheHomeDataIntoThePrefs() throws Exception {
        // The seeded home data is edited before splash requests it, so the mobile pref must end up
        // holding this value.
        backend.state.getAsJsonObject("home").getAsJsonObject("setting").addProperty("mobile", "+96599887766");
        openHomeFromSplash();

        assertEquals("+96599887766", MainApplication.sMyPrefs.mobile().get());
        assertEquals("https://www.facebook.com/roadz", MainApplication.sMyPrefs.facebook().get());
        // car_makers is kept as a JSON array string; parsing it back gives three makers, with
        // "Nissan" at index 1, so the list's order is kept.
        JSONArray makers = new JSONArray(MainApplication.sMyPrefs.car_makers().get());
        assertEquals(3, makers.length());
        assertEquals("Nissan", makers.getJSONObject(1).getString("name"));
    }

    @Test
    public void aFailedRequestShowsTheErrorToast() {
        // An answer that can't be read fails the request, as a lost connection does.
        backend.state.addProperty("home", "not the home data");
        openHomeFromSplash();

        assertEquals(MainApplication.sContext.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerWithoutDataLeavesThePrefsAsTheyWere() {
        MainApplication.sMyPrefs.terms().put("Earlier terms");
        // Without a home key the backend answers status false with "No home data" and a null
        // object, which must not overwrite anything.
        backend.state.remove("home");
        openHomeFromSplash();

        assertEquals("Earlier terms", MainApplication.sMyPrefs.terms().get());
        // car_makers stays "", the value it has when nothing has been written to it.
        assertEquals("", MainApplication.sMyPrefs.car_makers().get());
    }
}
