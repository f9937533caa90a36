/*
 * Feeds messages shaped like FCM deliveries to the messaging service, with a local backend and a
 * logged-in user. It checks what gets posted to the notification manager, which screen the
 * notification opens, and what gets stored in the user's notification list on the backend. A
 * message with no title or body posts nothing, and one carrying an order id is posted but not
 * stored. A title with an empty body opens the message dialog screen instead of posting.
 */
package com.app.roadz.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.app.roadz.Screen;
import com.app.roadz.modules.Splash.SplashActivity_;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Backend backend;
    private MyFirebaseMessagingService service;

    /**
     * The backend listens on port 8080 and login comes before the service is created, so every
     * message arrives for a logged-in user.
     */
    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8080);
        Screen.login();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Stopping the backend after each test lets the next test start on the same port.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A message as FCM hands it over: a notification part when there is a title or body, and data. */
    private static RemoteMessage message(String title, String body, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "roadz");
        if (title != null || body != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static List<Notification> posted() {
        Context app = RuntimeEnvironment.getApplication();
        // Reads everything posted to the notification manager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Reads the notification list of the first user on the backend.
     */
    private JsonArray kept() {
        return backend.state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("notifications");
    }

    @Test
    public void generalMessageIsPostedOpeningTheLauncherAndKeptForTheUser() {
        service.onMessageReceived(message("Weekend offer", "Car wash 20% off today"));

        Notification notification = posted().get(0);
        assertEquals("Weekend offer", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Car wash 20% off today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), open.getComponent().getClassName());
        // The wearable extender's first action must also open an activity.
        assertTrue(shadowOf(new NotificationCompat.WearableExtender(notification).getActions().get(0).actionIntent).isActivityIntent());

        // The user starts with two stored notifications, so this message is stored third, at index
        // 2, with type "cloud".
        Screen.waitUntil(() -> kept().size() == 3);
        assertEquals("cloud", kept().get(2).getAsJsonObject().get("type").getAsString());
        assertEquals("Car wash 20% off today", kept().get(2).getAsJsonObject().get("body").getAsString());

        // A missing title still posts the body and stores it, as the fourth entry.
        service.onMessageReceived(message(null, "Open until midnight"));
        assertEquals("Open until midnight", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Screen.waitUntil(() -> kept().size() == 4);
        assertEquals("Open until midnight", kept().get(3).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void dataOnlyMessagePostsNothingAndServerMessagesAreNotKeptAgain() {
        service.onMessageReceived(message(null, null, "order_id", "7"));
        // Data alone, with no title or body, posts no notification.
        assertTrue(posted().isEmpty());

        service.onMessageReceived(message("Order 7", "Your car is on its way", "order_id", "7"));
        assertEquals("Your car is on its way", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        service.onMessageReceived(message("News", "New shops joined"));
        Screen.waitUntil(() -> kept().size() == 3);
        // The order message added nothing to the stored list, so the news message takes index 2.
        assertEquals("New shops joined", kept().get(2).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void messageWithoutTextOrDataOpensTheMessageDialog() {
        service.onMessageReceived(message("Welcome back", ""));
        assertTrue(posted().isEmpty());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, which a service needs in order to
        // start an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        Screen.launch(NotificationActivity.class, next);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is titled with the message title.
        assertEquals("Welcome back", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
    }
}
