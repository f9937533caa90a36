/*
 * Checks the promotional receipt a logged-in user sees after a shop scans their coupon, using the
 * backend that Promo.start returns. Each test starts from the one promo order that setup places,
 * which holds a single scanned item line. After the screen answers, each test reads the order's
 * stored status back from the backend state. Accepting goes on to rating the shop, and rejecting
 * returns home.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
public class UserReceiptTest {

    private Backend backend;

    /** The user holds a coupon for 15% off Mobil oil, and the shop has scanned it and sold two cans. */
    @Before
    public void shopScansTheUsersCoupon() throws Exception {
        backend = Promo.start();
        Screen.login();
        Promo.coupon(backend, "4", "RZ00010001");
        Promo.scan("RZ00010001", "[{\"productname\": \"Mobil 1 engine oil 4L\", \"brand\": \"Mobil\", \"qty\": \"2\", \"amount\": \"18.700\"}]");
    }

    @After
    public void stopBackend() {
        // Stopped after each test, so each test gets a backend of its own.
        backend.stop();
    }

    private String status() {
        // Reads the first promo order, which is the one setup placed; get(0) throws if the array
        // is empty.
        return backend.state.getAsJsonArray("promo_orders").get(0).getAsJsonObject().get("status").getAsString();
    }

    private Intent next(Activity receipt) {
        // The peek leaves the intent queued so the wait can poll, and getNextStartedActivity then
        // removes it, so a second call sees the next start.
        Screen.waitUntil(() -> shadowOf(receipt).peekNextStartedActivity() != null);
        return shadowOf(receipt).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheScannedOrderAndTheAcceptedOneGoesOnToRateTheShop() throws Exception {
        // Home starts the receipt on its own once the scanned order is known, and follow launches
        // that screen with the intent home used.
        Activity receipt = Screen.follow(Screen.launch(HomeActivity_.class, new Intent()));
        View root = receipt.getWindow().getDecorView();
        Screen.waitUntil(() -> Screen.texts(root).contains("Mobil 1 engine oil 4L"));
        // 15% of 18.700 is 2.805, which leaves 15.895, so the discount and total shown agree with
        // the coupon from setup.
        assertTrue(Screen.texts(root).containsAll(List.of("Speedy Auto Care", "1", "2", "KD 18.700", "-KD 2.805", "KD 15.895")));

        receipt.findViewById(R.id.llcontinue).performClick();
        // Continue opens a confirmation dialog, and approving it leads to the rating screen and
        // the stored status "accepted".
        Promo.dialog().findViewById(R.id.btn_aprove).performClick();
        Intent rate = next(receipt);
        assertEquals(Promotion_Feedback.class.getName(), rate.getComponent().getClassName());
        assertEquals("1", rate.getStringExtra("vendorid"));
        assertEquals("1", rate.getStringExtra("order_id"));
        assertEquals("accepted", status());
    }

    @Test
    public void rejectedOrderGoesHome() {
        // The receipt is launched with an empty intent, so it must get the order from the backend
        // rather than from extras.
        Activity receipt = Screen.launch(UserReceipt.class, new Intent());
        Screen.waitUntil(() -> Screen.texts(receipt.getWindow().getDecorView()).contains("Speedy Auto Care"));

        receipt.findViewById(R.id.ivnotcorrect).performClick();
        Intent home = next(receipt);
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TASK, so the rejected receipt does not
        // stay under it in the task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("rejected", status());
    }
}
