/*
 * Drives the notifications list in Robolectric against the in-process backend on port 8080, which
 * each test starts and logs into before it runs and stops afterwards. Each test reaches the list
 * through the home menu with openFromMenu. It reads the rows with rows, which waits until a dialog
 * has been shown and has closed. One test posts a new notification over HTTP, then checks where it
 * lands in the first tab, the second tab's rows and the popup that a row opens; the other empties
 * the seeded user's notifications and expects no toast.
 */
package com.app.roadz.modules.Notification;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import backend.Backend;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A fresh Backend is built for each test and reads its state again from seed.json, so
        // edits that a test makes to backend.state do not carry over to the next test.
        backend = Backend.start(8080);
        Screen.login();
    }

    @After
    public void stopBackend() {
        // Frees the port so that the next test's Backend.start can bind it straight away instead
        // of looping on its 200 ms retries.
        backend.stop();
    }

    /**
     * Opens the list the way a user does: it launches home, clicks the view that carries the
     * notifications menu label and goes on with the activity that Screen.follow returns.
     */
    private Activity openFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.notifications));
        return Screen.follow(home);
    }

    private static List<String> rows(Activity list) {
        // The recycler's texts are read only once a dialog exists and is no longer showing, so the
        // rows reflect what the screen holds after that dialog closed.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return Screen.texts(list.findViewById(R.id.recycler));
    }

    @Test
    public void sentMessageShowsFirstInItsTabAndOpensWhole() throws Exception {
        HttpURLConnection send = (HttpURLConnection) new URL("http://localhost:8080/api/v1/send_notification").openConnection();
        send.setDoOutput(true);
        // Backend.Request decodes the body with URLDecoder, so each '+' becomes a space:
        // title=Car+washed is kept as "Car washed", the text that the first row must show.
        send.getOutputStream().write("userId=1&title=Car+washed&body=Your+car+is+clean+and+waiting".getBytes(UTF_8));
        // The backend answers 200 for any route it serves and 404 for any other, so this proves
        // the route exists, not what the route did with the fields.
        assertEquals(200, send.getResponseCode());

        Activity list = openFromMenu();
        List<String> mine = rows(list);
        // Each notification adds three texts in the order title, date, body. Index 0 is the new
        // title and index 2 its body, while its date at index 1 is left unchecked; indices 3 and 4
        // are the seeded notification's title and date.
        assertEquals("Car washed", mine.get(0));
        assertEquals("Your car is clean and waiting", mine.get(2));
        assertEquals(List.of("Welcome to Roadz", "2025-06-01 09:00"), mine.subList(3, 5));

        TabLayout tabs = list.findViewById(R.id.mytabLayout);
        // Index 1 selects the second tab, and its rows are read through the same dialog wait as
        // the first tab's.
        tabs.getTabAt(1).select();
        assertEquals(List.of("Weekend offer", "2025-06-05 18:30", "Car wash at your door, 20% off this weekend."), rows(list));

        // Clicking the row opens a dialog whose window holds the row's three texts in the same
        // order.
        Screen.click(list.findViewById(R.id.recycler), "Weekend offer");
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(List.of("Weekend offer", "2025-06-05 18:30", "Car wash at your door, 20% off this weekend."), Screen.texts(popup));
    }

    @Test
    public void userWithoutNotificationsSeesAnEmptyListAndNoError() throws Exception {
        // Gives the first seeded user an empty notifications array before the list is opened, so
        // the server has nothing to return.
        backend.state.getAsJsonArray("users").get(0).getAsJsonObject().add("notifications", new JsonArray());
        assertTrue(rows(openFromMenu()).isEmpty());
        // No toast at all means that the empty answer was not shown as an error.
        assertNull(ShadowToast.getLatestToast());
    }
}
