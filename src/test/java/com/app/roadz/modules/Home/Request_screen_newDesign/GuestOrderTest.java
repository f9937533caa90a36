/*
 * Tests the guest path: ordering without an account from the home menu, the form's checks, and
 * rating a completed one-time order. Each test starts a backend on port 8080 and reads its JSON
 * state to see what the app stored. No user is logged in unless a test logs one in. Registration
 * answers arrive in the background, so tests wait for the started screen before checking. The
 * rating tests seed a guest and a completed order directly in the backend, then log in either as
 * that order's customer or as the seeded member, and go from the order's status screen to the
 * feedback screen.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.Home.Request_screen_newDesign.SignUp.SignupSuggestion;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestOrderTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(8080);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Opens the guest form the way a user does, through the menu entry on home.
     */
    private Activity guestFormFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.order_without_account));
        return Screen.follow(home);
    }

    private static void fill(Activity form, String name, String mobile, boolean terms) {
        ((EditText) form.findViewById(R.id.Full_Name_txt)).setText(name);
        ((EditText) form.findViewById(R.id.Mobile_Number_txt)).setText(mobile);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(terms);
        // All three inputs are set on every call before submitting, so each call checks one
        // combination on its own.
        form.findViewById(R.id.btnInstant_Request).performClick();
    }

    @Test
    public void guestIsRegisteredAndGoesOnToTheOneTimeServices() throws Exception {
        Activity form = guestFormFromMenu();
        fill(form, "Ali Hassan", "+96566612345", true);
        Screen.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertEquals(ChooseCarsServicesActivity_instent_unregister_.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Index 1 is the new guest, since the seeded data holds one user at index 0.
        JsonObject guest = backend.state.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("Ali Hassan", guest.get("name").getAsString());
        // The id and token saved on the device must be the ones the backend gave the guest.
        assertEquals(guest.get("id").getAsString(), Utility.getLoginId(form));
        assertEquals(guest.get("access_token").getAsString(), MainApplication.sMyPrefs.AccessToken().get());
    }

    @Test
    public void eachMissingOrWrongFieldIsRefusedAndTermsOpenTheirPage() throws Exception {
        Activity form = guestFormFromMenu();
        // Each call breaks one rule and must be refused with its own toast: an empty name, an
        // empty mobile, a mobile with letters, a name with a digit, and finally the terms left
        // unchecked.
        fill(form, "", "+96566612345", true);
        assertEquals(form.getString(R.string.Please_Enter_Full_Name), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "", true);
        assertEquals(form.getString(R.string.Please_Enter_Mobile), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "12ab", true);
        assertEquals(form.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali 2", "+96566612345", true);
        assertEquals(form.getString(R.string.fullname), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "+96566612345", false);
        assertEquals(form.getString(R.string.your_string_here1), ShadowToast.getTextOfLatestToast());
        // Only the seeded user remains, so none of the refused forms reached the backend.
        assertEquals(1, backend.state.getAsJsonArray("users").size());

        form.findViewById(R.id.condtion).performClick();
        Intent terms = shadowOf(form).getNextStartedActivity();
        assertEquals(StaticDataActivity_.class.getName(), terms.getComponent().getClassName());
        // The terms link opens the static page with Type 2.
        assertEquals(2, terms.getIntExtra("Type", 0));
    }

    /** The status of a completed one-time order of the guest 7, served by vendor 3, opened by its customer. */
    private Activity completedOrderStatus(String customer) {
        // Adds guest 7 and a completed order 4 served by vendor 3; the customer id is concatenated
        // unquoted, so "7" or "1" is stored as a number.
        backend.state.getAsJsonArray("users").add(new JsonParser().parse(
                "{id: 7, name: 'Ali Hassan', mobile: '+96566600007', access_token: 'guest-7', guest: true, cars: []}"));
        backend.state.getAsJsonArray("orders").add(new JsonParser().parse("{id: 4, user_id: " + customer + ", package_type: 'onetime', "
                + "service_id: 22, service_name: 'Fuel delivery', price: '4.000', vendor_id: 3, car_id: 0, car_name: '', "
                + "pickup: 'Jabriya', destination: '', created_at: 0, status: 'completed'}"));
        // Customer 7 is logged in with the guest's own token and id, and any other customer logs
        // in the seeded member.
        if (customer.equals("7")) {
            MainApplication.sMyPrefs.AccessToken().put("guest-7");
            Utility.setloginID(MainApplication.sContext, "7");
        } else {
            Screen.login();
        }
        // The order and car ids are passed as string extras.
        return Screen.launch(StatusActivity.class, new Intent().putExtra("order_id", "4").putExtra("car_id", "0"));
    }

    private Activity feedbackOf(Activity status) throws Exception {
        // The rate button shows once the completed order has loaded.
        Screen.waitUntil(() -> status.findViewById(R.id.btnRate).isShown());
        assertEquals(status.getString(R.string.status_completed), ((TextView) status.findViewById(R.id.tvstatus)).getText().toString());
        status.findViewById(R.id.btnRate).performClick();
        return Screen.follow(status);
    }

    @Test
    public void completedOrderIsRatedAndTheGuestIsOfferedToSignUp() throws Exception {
        Activity feedback = feedbackOf(completedOrderStatus("7"));
        ((RatingBar) feedback.findViewById(R.id.progress_bar)).setRating(5);
        ((EditText) feedback.findViewById(R.id.edtMessage)).setText("Quick and kind");
        feedback.findViewById(R.id.btnSubmit).performClick();

        Activity next = Screen.follow(feedback);
        assertEquals(SignupSuggestion.class.getName(), next.getComponentName().getClassName());
        JsonObject rating = backend.state.getAsJsonArray("vendor_ratings").get(0).getAsJsonObject();
        // The rating is stored as "5.0", the bar's float value, along with the comment and vendor
        // 3.
        assertEquals("5.0", rating.get("rating").getAsString());
        assertEquals("Quick and kind", rating.get("comment").getAsString());
        assertEquals("3", rating.get("vendor_id").getAsString());

        // The guest may postpone signing up, which goes home in a new task.
        next.findViewById(R.id.tvmay_later).performClick();
        Intent home = shadowOf(next).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void memberGoesHomeAfterRating() throws Exception {
        Activity feedback = feedbackOf(completedOrderStatus("1"));
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(HomeActivity_.class.getName(), Screen.follow(feedback).getComponentName().getClassName());
        // The member never touches the bar, and 3.0 is stored.
        assertEquals("3.0", backend.state.getAsJsonArray("vendor_ratings").get(0).getAsJsonObject().get("rating").getAsString());
    }

    @Test
    public void ratingOfAnotherCustomersOrderIsRefusedAndHomeLeavesTheFeedback() throws Exception {
        Activity feedback = feedbackOf(completedOrderStatus("7"));
        // The login id changes after the feedback screen opened, so the submit comes from a user
        // other than the order's customer.
        Utility.setloginID(feedback, "1");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // No screen start can be awaited here, so a fixed pause lets the answer arrive before the
        // looper is idled and the test finds nothing started or stored.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals(0, backend.state.getAsJsonArray("vendor_ratings").size());

        feedback.findViewById(R.id.btnHome).performClick();
        // Home leaves the feedback screen even after a refused rating.
        assertEquals(HomeActivity_.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
