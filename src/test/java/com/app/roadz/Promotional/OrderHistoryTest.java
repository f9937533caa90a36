/*
 * Tests the order-history screen and its three tabs. Tab 0 lists promotion orders, tab 1 the
 * one-time on-demand orders, and tab 2 a paid order placed through PaidOrder. Helpers seed the
 * backend state: a coupon scanned by a shop and marked accepted, and one-time orders added
 * straight to the orders array. The screen is opened either from the home menu or directly. Each
 * tab switch waits for a row that only that tab has, so rows are never read from the tab shown
 * before. OrderHistory_promotion_test has its own two tests: closing its progress dialog and
 * opening a receipt.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.roadz.CarWashModule.PaidOrder;
import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Promo.start();
        Screen.login();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Sara bought two cans of Mobil oil on her 15% coupon, and accepted the shop's order (order 1). */
    private void acceptedPromotionOrder() throws Exception {
        // The scan creates the promotion order in promo_orders through the shop endpoint; the
        // status is then set in the state, since the screen is checked with an accepted order.
        Promo.coupon(backend, "4", "RZ00010001");
        Promo.scan("RZ00010001", "[{\"productname\": \"Mobil 1 engine oil 4L\", \"brand\": \"Mobil\", \"qty\": \"2\", \"amount\": \"18.700\"}]");
        JsonObject order = backend.state.getAsJsonArray("promo_orders").get(0).getAsJsonObject();
        order.addProperty("status", "accepted");
    }

    /** Sara's one-time orders as the requests part keeps them: an oil change (14 May 2025, 08:10 UTC), then a car wash at home. */
    private void oneTimeOrders() {
        for (String order : new String[]{"{id: 56, service_id: 11, service_name: 'Oil change', created_at: 1747210200}",
                "{id: 57, service_id: 12, service_name: 'Car wash at home', created_at: 1748892600}"}) {
            JsonObject kept = new JsonParser().parse(order).getAsJsonObject();
            // Each order gets the seeded user's id and the one-time package type so the on-demand
            // tab picks it up.
            kept.addProperty("user_id", 1);
            kept.addProperty("package_type", "onetime");
            backend.state.getAsJsonArray("orders").add(kept);
        }
    }

    private static List<String> rows(Activity history) {
        // Reads only the list's texts, so the tab strip and the headers don't get into the
        // comparisons.
        return Screen.texts(history.findViewById(R.id.recycler_Order_History));
    }

    private static void tab(Activity history, int position, String shows) {
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The awaited text must belong only to the new tab, or the wait could pass on rows left
        // from the old one.
        Screen.waitUntil(() -> rows(history).contains(shows));
    }

    private static Activity openFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.order_history));
        // Returns the activity that the menu row started, as Screen.follow gives it.
        return Screen.follow(home);
    }

    @Test
    public void menuOpensTheHistoryAndEachTabListsItsOrders() throws Exception {
        acceptedPromotionOrder();
        oneTimeOrders();
        PaidOrder.place(backend);
        Activity history = openFromMenu();
        Screen.waitUntil(() -> rows(history).contains("Speedy Auto Care"));
        // The promotion row shows the order id "1" and the shop name, and nothing else.
        assertEquals(List.of("1", "Speedy Auto Care"), rows(history));

        tab(history, 1, "Service: Car wash at home");
        // Newest first: 57 comes before 56, and ids are padded to three digits after "RD". Each
        // expected time is three hours after the UTC instant that was stored.
        assertEquals(List.of("Order ID: RD057", "Service: Car wash at home", "Date: 02-06-2025 22:30:00",
                "Order ID: RD056", "Service: Oil change", "Date: 14-05-2025 11:10:00"), rows(history));

        tab(history, 2, "Outside wash");
        // The paid order's date is tomorrow by the test's clock, so it is built from
        // LocalDate.now.
        assertTrue(rows(history).containsAll(List.of("Order ID:1", LocalDate.now().plusDays(1).toString(), "Paid")));
    }

    @Test
    public void aUserWithoutOrdersIsToldTheHistoryIsEmpty() throws Exception {
        Activity history = openFromMenu();
        TextView error = history.findViewById(R.id.tv_error);
        // With no orders at all the list is gone and the error text is shown.
        Screen.waitUntil(() -> error.isShown());
        assertEquals(history.getString(R.string.no_order_history_available), error.getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.recycler_Order_History).getVisibility());
    }

    @Test
    public void aPromotionOrderOpensItsReceipt() throws Exception {
        acceptedPromotionOrder();
        Activity history = Screen.launch(OrderHistory.class, new Intent());
        Screen.waitUntil(() -> rows(history).contains("Speedy Auto Care"));
        // The empty on-demand tab hides the list; back on the first tab it shows again.
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(1).select();
        Screen.waitUntil(() -> history.findViewById(R.id.tv_error).isShown());
        tab(history, 0, "Speedy Auto Care");
        Screen.click(history.findViewById(R.id.recycler_Order_History), "Speedy Auto Care");
        Activity receipt = Screen.follow(history);
        Screen.waitUntil(() -> Screen.texts(receipt.getWindow().getDecorView()).contains("Mobil 1 engine oil 4L"));
        // The date is read from the state because the server stamps it when the coupon is scanned.
        String date = backend.state.getAsJsonArray("promo_orders").get(0).getAsJsonObject().get("date").getAsString();
        // The 15% coupon on KD 18.700 takes off 18.700 × 0.15 = 2.805, which leaves 18.700 − 2.805
        // = 15.895.
        assertTrue(Screen.texts(receipt.getWindow().getDecorView()).containsAll(List.of("Speedy Auto Care", date, "1",
                "Mobil", "2", "KD 18.700", "-KD 2.805", "KD 15.895")));
    }

    @Test
    public void anOnDemandOrderOpensItsDetail() throws Exception {
        oneTimeOrders();
        // An order kept without its service is listed too.
        backend.state.getAsJsonArray("orders").add(new JsonParser().parse(
                "{id: 58, user_id: 1, package_type: 'onetime', created_at: 1747210200}"));
        Activity history = Screen.launch(OrderHistory.class, new Intent());
        tab(history, 1, "Service: Car wash at home");
        assertTrue(rows(history).contains("Order ID: RD058"));
        Screen.click(history.findViewById(R.id.recycler_Order_History), "Service: Car wash at home");
        Activity detail = Screen.follow(history);
        // The detail screen shows exactly these four texts, in this order.
        assertEquals(List.of("Order details", "Car wash at home", "Order ID: RD057", "Date: 02-06-2025 22:30:00"),
                Screen.texts(detail.getWindow().getDecorView()));
        Screen.click(history.findViewById(R.id.recycler_Order_History), "Order ID: RD058");
        // Order 58 has no service name, yet its row still opens a detail screen with its id.
        assertTrue(Screen.texts(Screen.follow(history).getWindow().getDecorView()).contains("Order ID: RD058"));
    }

    @Test
    public void theTestCopyLeftWhileItsOrdersLoadClosesItsProgress() {
        // Only create() runs, so the orders are still loading and the latest dialog is the
        // progress one.
        ActivityController<OrderHistory_promotion_test> controller = Robolectric.buildActivity(OrderHistory_promotion_test.class, new Intent()).create();
        Dialog progress = Promo.dialog();
        controller.destroy();
        // Destroying the activity mid-load must dismiss the progress dialog.
        assertFalse(progress.isShowing());
    }

    @Test
    public void theTestCopyListsThePromotionOrdersAndOpensTheirReceipts() throws Exception {
        acceptedPromotionOrder();
        Activity history = Screen.launch(OrderHistory_promotion_test.class, new Intent());
        Screen.waitUntil(() -> rows(history).contains("Speedy Auto Care"));
        Screen.click(history.findViewById(R.id.recycler_Order_History), "Speedy Auto Care");
        Intent receipt = shadowOf(history).getNextStartedActivity();
        assertEquals(UserReciptAfterPayment.class.getName(), receipt.getComponent().getClassName());
        assertEquals("1", receipt.getStringExtra("orderId"));
        // The receipt gets the order id and the discount as strings, here the 2.805 worked out
        // from the 15% coupon.
        assertEquals("2.805", receipt.getStringExtra("discount"));
    }
}
