/*
 * Drives the one-time order flow through Robolectric: picking a service as a guest or a logged-in
 * user, the map, the payment screen, coupons, the web payment page, the receipt and the status
 * screen. Each test starts a Backend on port 8080 and checks both the screens and the JSON in
 * backend.state, which the tests also edit directly to steer later answers. guest() has to run
 * before a flow so the stored access token matches a user the backend knows. guestPaymentOf chains
 * subServicesOf and the map steps, so most tests begin on a filled payment screen.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneTimeOrderTest {

    /**
     * Holds users, orders and invoices in its state object, which the tests read and change while
     * the app runs.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Started before and stopped after every test, because the tests read orders.get(0) as the
        // order they placed themselves.
        backend = Backend.start(8080);
        // Sets up Picasso's content provider so Picasso has a context when the order screens load
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stop() {
        // Stops the backend so the next test can bind port 8080 again.
        backend.stop();
    }

    /** A guest as guest registration leaves the app. */
    private void guest() {
        // Adds user 7 flagged as a guest with an empty car list and stores its token as the app's
        // access token. Later tests therefore expect orders with user_id 7 and car_id 0.
        backend.state.getAsJsonArray("users").add(new JsonParser().parse(
                "{id: 7, name: 'Ali Hassan', mobile: '+96566600007', access_token: 'guest-7', guest: true, cars: []}"));
        MainApplication.sMyPrefs.AccessToken().put("guest-7");
    }

    /**
     * Opens the unregistered service chooser, picks the named service and presses next, then
     * returns the screen that click started, as given by Screen.follow.
     */
    private Activity subServicesOf(String service) throws Exception {
        Activity services = Screen.launch(ChooseCarsServicesActivity_instent_unregister_.class, new Intent());
        // The service list arrives from the backend after launch, and clicking earlier would find
        // no matching text.
        Screen.waitUntil(() -> Screen.texts(root(services)).contains(service));
        Screen.click(root(services), service);
        services.findViewById(R.id.nextBtn).performClick();
        return Screen.follow(services);
    }

    /** Places a guest's one-time order for a sub-service that needs no destination. */
    private Activity guestPaymentOf(String service, String subService) throws Exception {
        // Suits only sub-services whose next screen is a single map; a service needing a
        // destination opens a second map instead, as the Delivery/Document test shows.
        guest();
        Activity subServices = subServicesOf(service);
        Screen.waitUntil(() -> Screen.texts(root(subServices)).contains(subService));
        Screen.click(root(subServices), subService);
        subServices.findViewById(R.id.nextBtn).performClick();
        Activity map = Screen.follow(subServices);
        ((EditText) map.findViewById(R.id.tvcurrentlocation)).setText("Jabriya, block 8");
        // Confirming pickup and then requesting places the order, which tests later find in
        // backend.state orders before anything is paid.
        Screen.click(root(map), map.getString(R.string.confirm_pickup));
        Screen.click(root(map), map.getString(R.string.request));
        Activity payment = Screen.follow(map);
        // The payment screen fills the service name only after its own load, so returning earlier
        // would leave callers reading empty fields.
        Screen.waitUntil(() -> ((TextView) payment.findViewById(R.id.tv_service_name)).getText().length() > 0);
        return payment;
    }

    /**
     * Waits for the payment screen to start another activity, then consumes that intent, because
     * getNextStartedActivity removes it from the queue while peek does not. Checks the intent
     * targets PaymentWebview; callers use its Url extra.
     */
    private static Intent paymentPage(Activity payment) {
        Screen.waitUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent page = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentWebview.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void pickedServiceOpensItsSubServices() throws Exception {
        Activity subServices = subServicesOf("Delivery");
        // Delivery passes service_id 20 and package_id 2 as strings. The list holds only
        // Delivery's children, so Oil change, a Car care child, is absent.
        assertEquals("20", subServices.getIntent().getStringExtra("service_id"));
        assertEquals("2", subServices.getIntent().getStringExtra("package_id"));
        Screen.waitUntil(() -> Screen.texts(root(subServices)).contains("Fuel delivery"));
        assertTrue(Screen.texts(root(subServices)).contains("Document delivery"));
        assertTrue(!Screen.texts(root(subServices)).contains("Oil change"));
    }

    @Test
    public void carSubServiceGoesThroughTheCarPickToThePaymentAndAGuestOrdersItWithoutACar() throws Exception {
        // As a guest with no cars, the car pick is skipped and the order is stored with car_id 0.
        guestPaymentOf("Car care", "Oil change");
        assertEquals(0, backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("car_id").getAsInt());

        // Logged in, the same sub-service instead starts the registered car chooser with ServiceId
        // 11 and isCar as the string "true".
        Screen.login();
        Activity subServices = subServicesOf("Car care");
        Screen.waitUntil(() -> Screen.texts(root(subServices)).contains("Oil change"));
        Screen.click(root(subServices), "Oil change");
        subServices.findViewById(R.id.nextBtn).performClick();
        // peekNextStartedActivity leaves the intent queued for the later Screen.follow.
        Intent carPick = shadowOf(subServices).peekNextStartedActivity();
        assertEquals(ChooseCarsServicesActivity_instent_.class.getName(), carPick.getComponent().getClassName());
        assertEquals(11, carPick.getIntExtra("ServiceId", 0));
        assertEquals("true", carPick.getStringExtra("isCar"));

        Activity cars = Screen.follow(subServices);
        Screen.waitUntil(() -> Screen.texts(root(cars)).contains("Car wash at home"));
        // Choosing "Car wash at home" on the car screen replaces the service: the map then gets
        // service_id 12 rather than 11, and payment names that service.
        Screen.click(root(cars), "Car wash at home");
        Screen.click(root(cars), "Toyota Corolla 2020, plate 12345");
        cars.findViewById(R.id.nextBtn).performClick();
        Activity map = Screen.follow(cars);
        assertEquals(12, map.getIntent().getIntExtra("service_id", 0));
        ((EditText) map.findViewById(R.id.tvcurrentlocation)).setText("Salwa, block 2");
        Screen.click(root(map), map.getString(R.string.confirm_pickup));
        Screen.click(root(map), map.getString(R.string.request));

        Activity payment = Screen.follow(map);
        assertEquals("Car wash at home", payment.getIntent().getStringExtra("service"));
        assertEquals("Toyota Corolla 2020", payment.getIntent().getStringExtra("car_name"));
        // This is the second order, at index 1 after the guest's at 0, and it records the typed
        // pickup and car 1.
        JsonObject order = backend.state.getAsJsonArray("orders").get(1).getAsJsonObject();
        assertEquals("Salwa, block 2", order.get("pickup").getAsString());
        assertEquals(1, order.get("car_id").getAsInt());
    }

    @Test
    public void noSubServiceChosenShowsThePopupAndAServiceWithDestinationAsksForIt() throws Exception {
        guest();
        Activity subServices = subServicesOf("Delivery");
        Screen.waitUntil(() -> Screen.texts(root(subServices)).contains("Document delivery"));
        // Next with nothing selected shows a dialog with select_one_service instead of leaving the
        // screen.
        subServices.findViewById(R.id.nextBtn).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(popup.getWindow().getDecorView()).contains(subServices.getString(R.string.select_one_service)));
        popup.dismiss();

        Screen.click(root(subServices), "Document delivery");
        subServices.findViewById(R.id.nextBtn).performClick();
        Activity pickup = Screen.follow(subServices);
        ((EditText) pickup.findViewById(R.id.tvcurrentlocation)).setText("Sharq, tower 3");
        Screen.click(root(pickup), pickup.getString(R.string.confirm_pickup));
        // Unlike guestPaymentOf, confirming pickup here opens a destination screen that carries
        // the typed pickup over.
        Activity destination = Screen.follow(pickup);
        assertEquals("Sharq, tower 3", ((TextView) destination.findViewById(R.id.tvcurrentlocation)).getText().toString());
        // Confirming with an empty destination only toasts enter_destination, and the screen stays
        // open.
        Screen.click(root(destination), destination.getString(R.string.confirm_destination));
        assertEquals(destination.getString(R.string.enter_destination), ShadowToast.getTextOfLatestToast());
        ((EditText) destination.findViewById(R.id.tvdestination)).setText("Ministries area, gate 1");
        Screen.click(root(destination), destination.getString(R.string.confirm_destination));
        Screen.click(root(destination), destination.getString(R.string.request));

        // The request from the destination screen opens Payment_instent, and the stored order
        // holds the destination and guest user 7.
        assertEquals(Payment_instent.class.getName(), Screen.follow(destination).getComponentName().getClassName());
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Ministries area, gate 1", order.get("destination").getAsString());
        assertEquals(7, order.get("user_id").getAsInt());
    }

    @Test
    public void appliedCouponIsPaidOnThePaymentPageThenTheReceiptAndStatusShow() throws Exception {
        Activity payment = guestPaymentOf("Delivery", "Fuel delivery");
        assertEquals("Fuel delivery", ((TextView) payment.findViewById(R.id.tv_service_name)).getText().toString());
        assertEquals("Ali Hassan", ((TextView) payment.findViewById(R.id.tv_username)).getText().toString());
        ((EditText) payment.findViewById(R.id.edtPromoCode)).setText("ROADZ10");
        // The discount row appears once the backend answers the apply request, and the total then
        // reads 3.600 KD.
        payment.findViewById(R.id.applyBtn).performClick();
        Screen.waitUntil(() -> payment.findViewById(R.id.discountValue).isShown());
        assertEquals("Total: 3.600 KD", ((TextView) payment.findViewById(R.id.priceTxt)).getText().toString());

        // Pay creates an invoice for the discounted 3.6 and starts the web payment page with a Url
        // extra.
        payment.findViewById(R.id.payBtn).performClick();
        Intent page = paymentPage(payment);
        JsonObject invoice = backend.state.getAsJsonArray("invoices").get(0).getAsJsonObject();
        assertEquals(3.6, invoice.get("amount").getAsDouble(), 0.0001);
        // Robolectric only records started activities, so the web screen is launched by hand from
        // that intent. Its first content child is the WebView.
        Activity web = Screen.launch(PaymentWebview.class, page);
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getStringExtra("Url"), shadowOf(webView).getLastLoadedUrl());

        // Marks the invoice paid in the backend, then feeds the success URL to the WebView client
        // as a redirect would, after which the web screen holds RESULT_OK.
        invoice.addProperty("paid", true);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost:8080/payment/success?invoice=1");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Results are not passed between activities here, so the test hands RESULT_OK to the
        // payment screen itself, which then opens the receipt.
        shadowOf(payment).receiveResult(page, Activity.RESULT_OK, null);
        Activity receipt = Screen.follow(payment);
        Screen.waitUntil(() -> ((TextView) receipt.findViewById(R.id.order_id_txt)).getText().length() > 0);
        assertEquals("Total: 3.600 KD", ((TextView) receipt.findViewById(R.id.tvprice)).getText().toString());

        // The receipt's action button starts the status screen with FLAG_ACTIVITY_NEW_TASK set,
        // and that screen shows status_paid.
        receipt.findViewById(R.id.actionBtn).performClick();
        assertTrue((shadowOf(receipt).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity status = Screen.follow(receipt);
        Screen.waitUntil(() -> Screen.texts(root(status)).contains(status.getString(R.string.status_paid)));
    }

    @Test
    public void refusedCouponsSayWhy() throws Exception {
        Activity payment = guestPaymentOf("Delivery", "Fuel delivery");
        // Each pair is a coupon code and the name of the string resource its refusal toast must
        // show. The name is resolved at run time with getIdentifier.
        String[][] refusals = {{"NOPE", "failed_coupon"}, {"WINTER2020", "not_eligible_coupon"}, {"LAUNCH50", "Coupon_maximum_usage_exceeded"}};
        for (String[] refusal : refusals) {
            ((EditText) payment.findViewById(R.id.edtPromoCode)).setText(refusal[0]);
            payment.findViewById(R.id.applyBtn).performClick();
            int text = payment.getResources().getIdentifier(refusal[1], "string", payment.getPackageName());
            // Refusals come back asynchronously, so each code waits for its own toast before the
            // next code is typed.
            Screen.waitUntil(() -> payment.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        }
        // After all three refusals no discount row is visible.
        assertEquals(View.GONE, payment.findViewById(R.id.discountValue).getVisibility());
    }

    @Test
    public void expiredWindowCancelsTheOrder() throws Exception {
        Activity placed = guestPaymentOf("Delivery", "Fuel delivery");
        // Opens a second payment screen for the same order with the time extra "300". The test
        // expects it to cancel the order in the backend and show a SweetAlertDialog.
        Activity payment = Screen.launch(Payment_instent.class, new Intent(placed.getIntent()).putExtra("time", "300"));
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Order cancelled as it exceeded maximum time of payment", dialog.getContentText());
        assertEquals("cancelled", backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());
        // OK on that dialog returns to HomeActivity_.
        Screen.click(dialog.getWindow().getDecorView(), payment.getString(R.string.dialog_ok));
        assertEquals(HomeActivity_.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // Opened when the window is already over, the screen has no countdown; paying is refused.
        Activity late = Screen.launch(Payment_instent.class, new Intent(placed.getIntent()).putExtra("time", "-1"));
        late.findViewById(R.id.payBtn).performClick();
        Screen.waitUntil(() -> "This order is cancelled".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedInvoiceKeepsTheCountdownAndAClosedScreenStopsIt() throws Exception {
        Activity payment = guestPaymentOf("Delivery", "Fuel delivery");
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        // Reassigning the order to user 1 makes the guest's pay click end with the toast "No such
        // order".
        order.addProperty("user_id", 1);
        payment.findViewById(R.id.payBtn).performClick();
        Screen.waitUntil(() -> "No such order".equals(ShadowToast.getTextOfLatestToast()));
        // The timer text read now must differ after three seconds of main-looper time, showing the
        // failed invoice left the countdown running.
        String shown = Screen.text(payment, R.id.tvtimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, Screen.text(payment, R.id.tvtimer));

        // A payment screen closed with two seconds left does not cancel the order afterwards.
        Robolectric.buildActivity(Payment_instent.class, new Intent(payment.getIntent()).putExtra("time", "298")).setup().destroy();
        // Five seconds of looper time, a real 500 ms sleep and a final idle give any background
        // cancel time to reach the backend and its callback time to run. The order must still have
        // no status field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.has("status"));
    }

    @Test
    public void unpaidCheckKeepsThePaymentAndAFreeOrderSkipsThePaymentPage() throws Exception {
        Activity payment = guestPaymentOf("Delivery", "Fuel delivery");
        payment.findViewById(R.id.payBtn).performClick();
        Intent page = paymentPage(payment);
        // RESULT_OK while the invoice is still unpaid only closes the progress dialog and starts
        // nothing.
        shadowOf(payment).receiveResult(page, Activity.RESULT_OK, null);
        Screen.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(payment).getNextStartedActivity());
        // The order id is the text after the last slash of the payment page Url. Payment_step_two
        // for that order shows payment_failed with the failure image.
        Activity unpaid = Screen.launch(Payment_step_two.class, new Intent().putExtra("order_id", page.getStringExtra("Url").replaceAll(".*/", "")));
        Screen.waitUntil(() -> Screen.text(unpaid, R.id.toolbar_title).equals(unpaid.getString(R.string.payment_failed)));
        assertEquals(R.drawable.ic_payment_failed, shadowOf(((ImageView) unpaid.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        ((EditText) payment.findViewById(R.id.edtPromoCode)).setText("FREE100");
        // With FREE100 typed, pay skips the web page and goes straight to Payment_step_two as the
        // receipt.
        payment.findViewById(R.id.payBtn).performClick();
        Activity receipt = Screen.follow(payment);
        assertEquals(Payment_step_two.class.getName(), receipt.getComponentName().getClassName());
        Screen.waitUntil(() -> ((TextView) receipt.findViewById(R.id.order_id_txt)).getText().length() > 0);
    }
}
