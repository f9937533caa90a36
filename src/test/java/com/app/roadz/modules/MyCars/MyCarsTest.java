/*
 * Exercises the My cars list against a Backend on port 8080: each row shows maker, model and year,
 * and expands on click to plate, color and subscription details. The tests pay a subscription, add
 * a plate, and delete a car. openFromMenu logs in and waits for the seeded car's row, so
 * backend.state edits meant for the first load must come before it. cars() returns the first
 * user's car array, which tests both change and check.
 */
package com.app.roadz.modules.MyCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private JsonArray cars() {
        return backend.state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("cars");
    }

    private Activity openFromMenu() throws Exception {
        Screen.login();
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.my_cars));
        Activity list = Screen.follow(home);
        // Rows load asynchronously, and waiting for the seeded car keeps later clicks from missing
        // it.
        Screen.waitUntil(() -> rows(list).contains("Toyota Corolla 2020"));
        return list;
    }

    /**
     * Visible texts under the recycler, which grow when a row is expanded.
     */
    private List<String> rows(Activity list) {
        return Screen.texts(list.findViewById(R.id.recycler));
    }

    @Test
    public void myCarsFromTheMenuShowEachCarWithItsSubscription() throws Exception {
        Activity list = openFromMenu();
        // While collapsed, the row hides the plate.
        assertFalse(rows(list).contains("12345"));

        Screen.click(list.findViewById(R.id.recycler), "Toyota Corolla 2020");
        // Expanded, the row shows plate, color, subscription status, both dates, the order id and
        // its reference. A second click collapses it again.
        assertTrue(rows(list).containsAll(List.of("12345", "White", "Unpaid", "2026-12-01", "2027-11-30", "1001", "REF-1001")));
        assertFalse(rows(list).contains(list.getString(R.string.no_subscription)));
        Screen.click(list.findViewById(R.id.recycler), "Toyota Corolla 2020");
        assertFalse(rows(list).contains("12345"));
    }

    @Test
    public void guestMenuHasNoMyCars() {
        // Without Screen.login, home shows the guest menu: settings is present but My cars is not.
        // Titles are read from each attached row's title view.
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        RecyclerView rows = home.findViewById(R.id.recycler);
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            menu.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertTrue(menu.contains(home.getString(R.string.settings)));
        assertFalse(menu.contains(home.getString(R.string.my_cars)));
    }

    @Test
    public void payingOpensTheInvoiceUntilTheSubscriptionIsPaid() throws Exception {
        Activity list = openFromMenu();
        Screen.click(list.findViewById(R.id.recycler), "Toyota Corolla 2020");
        // Paying an unpaid subscription starts an ACTION_VIEW intent to the gateway URL carrying
        // the subscription's order id 1001.
        Screen.click(list.findViewById(R.id.recycler), list.getString(R.string.pay_subscription));
        Screen.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent invoice = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals("https://gateway.roadz.example/pay?order_id=1001", invoice.getDataString());

        // Once the backend car is Paid, the same button toasts and starts nothing.
        cars().get(0).getAsJsonObject().addProperty("subscription_status", "Paid");
        Screen.click(list.findViewById(R.id.recycler), list.getString(R.string.pay_subscription));
        Screen.waitUntil(() -> "The subscription is already paid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void plateIsAddedToACarWithoutOneUnlessUsed() throws Exception {
        // Builds a second car with every text field set to Kia and an empty plate. It is added
        // before opening, so the first load includes it.
        JsonObject car = new JsonObject();
        car.addProperty("id", 2);
        for (String field : new String[]{"car_maker", "car_model", "car_year", "car_color"}) {
            car.addProperty(field, "Kia");
        }
        car.addProperty("plate_number", "");
        cars().add(car);
        Activity list = openFromMenu();
        // The second recycler row is the added car, and expanding it shows the no-subscription
        // layout with a plate input.
        View row = ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(1);
        Screen.click(row, "Kia Kia Kia");
        assertEquals(View.VISIBLE, row.findViewById(R.id.no_subscription_layout).getVisibility());

        ((EditText) row.findViewById(R.id.etcarplatenumb)).setText("12345");
        // 12345 belongs to the first car, so it is refused with a toast.
        row.findViewById(R.id.btn_add).performClick();
        Screen.waitUntil(() -> "The plate number is already exist".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) row.findViewById(R.id.etcarplatenumb)).setText("777");
        // An unused plate is stored on the backend car object, the plate input hides and the row
        // shows the new plate.
        row.findViewById(R.id.btn_add).performClick();
        Screen.waitUntil(() -> row.findViewById(R.id.llcardplate).getVisibility() == View.GONE);
        assertEquals("777", car.get("plate_number").getAsString());
        assertEquals("777", ((TextView) row.findViewById(R.id.tv_plate_number)).getText().toString());
    }

    @Test
    public void deletedCarLeavesTheList() throws Exception {
        Activity list = openFromMenu();
        Screen.click(list.findViewById(R.id.recycler), "Toyota Corolla 2020");
        Screen.click(list.findViewById(R.id.recycler), list.getString(R.string.delete_car));
        // Confirming with the dialog's yes button removes the car from the backend and its row
        // from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        Screen.waitUntil(() -> !rows(list).contains("Toyota Corolla 2020"));
        assertEquals(0, cars().size());
    }
}
