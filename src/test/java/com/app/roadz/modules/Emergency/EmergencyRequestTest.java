/*
 * Drives the emergency request flows against a backend on port 8080 with the seeded user logged
 * in, and reads the backend's JSON state to check what each screen sent. Screens are reached as a
 * user reaches them: each click that starts a screen is followed with Screen.follow, and results
 * of screens started for a result are fed back with receiveResult. The main path runs from the
 * request entry through the car and service choice to the map. There, the request creates an order
 * and an invoice and opens the payment page, and the payment result selects the success or failure
 * status screen. Other tests cover refused input, list reloads, the menu's breakdown path and rows
 * that hold no service.
 */
package com.app.roadz.modules.Emergency;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.model.TCar;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Emergency.CarSevies.SelectLocationOnMapActivity_instent_;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.MyCars.AddCarActivity_instent_;
import com.app.roadz.modules.Home.Request_screen_newDesign.PaymentWebview;
import com.app.roadz.modules.Home.Request_screen_newDesign.Request_step2;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmergencyRequestTest {

    /**
     * A new backend is made for each test and stopped after it; tests edit its state directly to
     * add cars or to mark an invoice paid.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(8080);
        // Creates Picasso's content provider, from which Picasso takes its context, so that
        // screens which load images can use it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Screen.login();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The emergency request's first screen, as the request entry opens it. */
    private static Activity chooseFromRequestEntry() throws Exception {
        Activity request = Screen.launch(Request_step2.class, new Intent());
        // The emergency entry starts the choice screen, and follow waits for that start and
        // launches it.
        request.findViewById(R.id.requestEmergencyLayout).performClick();
        return Screen.follow(request);
    }

    /** Picks the seeded car and the service, and goes on to the location. */
    private static Activity mapFor(String service) throws Exception {
        Activity choose = chooseFromRequestEntry();
        // Services arrive from the backend in the background, so the test waits for the named
        // service before any click.
        Screen.waitUntil(() -> Screen.texts(root(choose)).contains(service));
        // The car is picked before the service; Screen.click scrolls the lists to each text if
        // needed.
        Screen.click(root(choose), "Toyota Corolla 2020, plate 12345");
        Screen.click(root(choose), service);
        choose.findViewById(R.id.nextBtn).performClick();
        return Screen.follow(choose);
    }

    /** Waits for the request's answer: the screens started before it stay in Robolectric's list, so the last one is awaited. */
    private static void paymentPageOpens(Activity map) {
        Screen.waitUntil(() -> PaymentWebview.class.getName().equals(
                shadowOf(map).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
    }

    @Test
    public void carAndServicePickedGoOnToTheLocation() throws Exception {
        Activity map = mapFor("Battery boost");
        assertEquals(SelectLocationOnMapActivity_instent_.class.getName(), map.getComponentName().getClassName());
        // The extras reflect the seeded data: the car has id 1 and Battery boost has id 2, and
        // package_id comes through as 1 on this path.
        assertEquals(2, map.getIntent().getIntExtra("service_id", 0));
        assertEquals(1, map.getIntent().getIntExtra("car_id", 0));
        assertEquals(1, map.getIntent().getIntExtra("package_id", 0));
    }

    @Test
    public void nextWithoutAServiceIsRefusedAndCarsAddedMeanwhileShowAfterAddingOrPullingDown() throws Exception {
        Activity choose = chooseFromRequestEntry();
        Screen.waitUntil(() -> Screen.texts(root(choose)).contains("Towing"));
        Screen.click(root(choose), "Toyota Corolla 2020, plate 12345");
        choose.findViewById(R.id.nextBtn).performClick();
        // With a car but no service chosen, next is refused by a toast and starts nothing.
        assertEquals(choose.getString(R.string.select_one_service), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        Screen.click(root(choose), choose.getString(R.string.add_new_car));
        ShadowActivity.IntentForResult add = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(AddCarActivity_instent_.class.getName(), add.intent.getComponent().getClassName());
        // The add-car screen is started for a result, with request code 10.
        assertEquals(10, add.requestCode);
        // The new car goes straight into the seeded user's cars in the backend, so only a reload
        // from the backend can show it.
        JsonArray cars = backend.state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("cars");
        cars.add(new JsonParser().parse("{id: 2, car_maker: 'Nissan', car_model: 'Patrol', car_year: '2022', plate_number: '777'}"));
        // Even a cancelled result makes the list reload, and that reload is how the added car
        // appears.
        shadowOf(choose).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        Screen.waitUntil(() -> Screen.texts(root(choose)).contains("Nissan Patrol 2022, plate 777"));

        cars.add(new JsonParser().parse("{id: 3, car_maker: 'Ford', car_model: 'Edge', car_year: '2019', plate_number: '31'}"));
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, which is
        // read by reflection and called as a pull-down would call it; renaming that field in the
        // library breaks this step.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(choose.findViewById(R.id.viewSwipeRefresh))).onRefresh();
        Screen.waitUntil(() -> Screen.texts(root(choose)).contains("Ford Edge 2019, plate 31"));
    }

    @Test
    public void requestWithPickupAndDestinationIsKeptAndItsPaidInvoiceShowsSuccess() throws Exception {
        Activity map = mapFor("Towing");
        ((EditText) map.findViewById(R.id.tvcurrentlocation)).setText("Salmiya, block 10");
        // Pickup and destination are each confirmed before the request button is used.
        Screen.click(root(map), map.getString(R.string.confirm_pickup));
        ((EditText) map.findViewById(R.id.tvdestination)).setText("Roadz garage, Shuwaikh");
        Screen.click(root(map), map.getString(R.string.confirm_destination));
        Screen.click(root(map), map.getString(R.string.request));

        paymentPageOpens(map);
        // The payment start is taken from the for-result list, and the same start is then dropped
        // from the plain started list, so the later follow launches the status screen.
        Intent payment = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).getNextStartedActivity();
        assertEquals(PaymentWebview.class.getName(), payment.getComponent().getClassName());
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Towing", order.get("service_name").getAsString());
        assertEquals("Roadz garage, Shuwaikh", order.get("destination").getAsString());
        assertEquals(1, order.get("car_id").getAsInt());
        JsonObject invoice = backend.state.getAsJsonArray("invoices").get(0).getAsJsonObject();
        // The towing invoice is 25.0, and the payment page's URL ends with that invoice's id,
        // which ties the page to this invoice.
        assertEquals(25.0, invoice.get("amount").getAsDouble(), 0);
        assertTrue(payment.getStringExtra("Url").endsWith("/" + invoice.get("id").getAsString()));

        // The invoice is marked paid in the backend before RESULT_OK is returned, so the status
        // screen finds a paid invoice.
        invoice.addProperty("paid", true);
        shadowOf(map).receiveResult(payment, Activity.RESULT_OK, null);
        Activity status = Screen.follow(map);
        assertEquals(View.VISIBLE, status.findViewById(R.id.payment_sucsses_Layout).getVisibility());
        assertTrue(Screen.texts(root(status)).contains(status.getString(R.string.we_are_on_the_way)));

        // My cars shows the subscription that the request put on the car, paid with its invoice.
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(root(home), home.getString(R.string.my_cars));
        Activity myCars = Screen.follow(home);
        Screen.waitUntil(() -> Screen.texts(root(myCars)).contains("Toyota Corolla 2020"));
        Screen.click(root(myCars), "Toyota Corolla 2020");
        // The expected values are the paid state, today's date from the JVM clock, and the
        // reference REF-1.
        assertTrue(Screen.texts(root(myCars)).containsAll(List.of("Paid", LocalDate.now().toString(), "REF-1")));
    }

    @Test
    public void unpaidRequestShowsFailureAndAServiceWithoutDestinationSkipsIt() throws Exception {
        Activity map = mapFor("Battery boost");
        ((EditText) map.findViewById(R.id.tvcurrentlocation)).setText("Hawally, street 5");
        Screen.click(root(map), map.getString(R.string.confirm_pickup));
        // Battery boost has no destination, so after the pickup is confirmed the bottom bar shows
        // with the destination field gone.
        Screen.waitUntil(() -> map.findViewById(R.id.llbottom).isShown());
        assertEquals(View.GONE, map.findViewById(R.id.tvdestination).getVisibility());
        Screen.click(root(map), map.getString(R.string.request));

        paymentPageOpens(map);
        // RESULT_CANCELED is returned while the invoice is left unpaid.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Activity status = Screen.follow(map);
        assertEquals(View.VISIBLE, status.findViewById(R.id.payment_fail_Layout).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.payment_sucsses_Layout).getVisibility());
        // Index 2 depends on the order of the shown texts in the status layout, so any visible
        // text added above the message shifts it.
        assertEquals(status.getString(R.string.payment_failed), Screen.texts(root(status)).get(2));
    }

    @Test
    public void serviceRowsWithoutAServiceIgnoreATap() {
        Activity services = Screen.launch(ChooseCarsServicesActivity_instent_unregister_.class, new Intent());
        RecyclerView list = services.findViewById(R.id.servicesRecycler);
        Screen.waitUntil(() -> list.getAdapter() != null);
        for (int row : new int[]{R.layout.row_service_register, R.layout.row_service_instent}) {
            // A single null item is a row with no service; both row layouts the adapter takes are
            // tried, and checkedId must stay -1 after each tap.
            DataAdapter_instent adapter = new DataAdapter_instent(Collections.singletonList(null), row);
            list.setAdapter(adapter);
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(-1, adapter.checkedId);
        }
    }

    @Test
    public void breakdownPathFromTheMenuChoosesCarThenServiceAndClosesAfterTheRequest() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(root(home), home.getString(R.string.breakdown_service));
        Activity cars = Screen.follow(home);
        Screen.waitUntil(() -> Screen.texts(root(cars)).contains("Toyota Corolla 2020, plate 12345"));
        Screen.click(root(cars), "Toyota Corolla 2020, plate 12345");
        Screen.click(root(cars), cars.getString(R.string.next));

        // The peek leaves the start queued, so follow can still launch it after the extras are
        // checked; the car travels as a serializable TCar with id 1.
        Intent next = shadowOf(cars).peekNextStartedActivity();
        assertEquals(1, ((TCar) next.getSerializableExtra("tCar")).getId());
        assertEquals(1, next.getIntExtra("packageId", 0));
        Activity services = Screen.follow(cars);
        Screen.waitUntil(() -> Screen.texts(root(services)).contains("Flat tyre"));
        Screen.click(root(services), "Flat tyre");
        Screen.click(root(services), services.getString(R.string.next));

        ShadowActivity.IntentForResult map = shadowOf(services).getNextStartedActivityForResult();
        // The map is started for a result with request code 8000, carrying service id 3 for Flat
        // tyre.
        assertEquals(8000, map.requestCode);
        assertEquals(3, map.intent.getIntExtra("service_id", 0));
        shadowOf(services).receiveResult(map.intent, Activity.RESULT_OK, null);
        // RESULT_OK from the map finishes the services screen.
        assertTrue(services.isFinishing());
    }
}
