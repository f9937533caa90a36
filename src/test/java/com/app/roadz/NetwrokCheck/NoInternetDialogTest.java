/*
 * Checks that the no-internet dialog follows the device's connection state under Robolectric. The
 * shadow ConnectivityManager is switched to a disconnected Wi-Fi network and then to a connected
 * one. Each change is announced with a CONNECTIVITY_ACTION broadcast, and the dialog must appear
 * and then disappear in step. A backend on port 8080 runs for the whole test.
 */
package com.app.roadz.NetwrokCheck;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.roadz.Screen;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoInternetDialogTest {

    @Test
    public void showsWhileTheConnectionIsLostAndHidesWhenItComesBack() throws Exception {
        Backend backend = Backend.start(8080);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NoInternetDialog dialog = new NoInternetDialog.Builder(activity).build();
            // The dialog starts hidden because the shadow reports a connected network by default.
            Screen.waitUntil(() -> !dialog.isShowing());

            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            // Changing the shadow's network info alone notifies no one; the broadcast is what
            // makes connectivity listeners read it again.
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Screen.waitUntil(dialog::isShowing);

            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Screen.waitUntil(() -> !dialog.isShowing());

            // onDestroy must leave the dialog hidden, which is checked right after.
            dialog.onDestroy();
            assertFalse(dialog.isShowing());
        } finally {
            // Runs in finally so port 8080 is freed even when an assertion fails, and the next
            // test can bind it.
            backend.stop();
        }
    }
}
