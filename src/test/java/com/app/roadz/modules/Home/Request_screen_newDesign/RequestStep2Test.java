/*
 * Checks what the request screen, opened from the home menu's request_service entry, offers to
 * three users: a member without a paid subscription, a member whose car subscription is Paid, and
 * a guest. It also checks where the screen's two buttons lead. Each test runs against a Backend on
 * port 8080 started and stopped around it, and Screen.login() decides member versus guest.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import static com.app.roadz.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Home.HomeActivity_;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestStep2Test {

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
     * Launches home, clicks the menu text request_service and returns the screen that click
     * opened.
     */
    private Activity requestFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.request_service));
        return Screen.follow(home);
    }

    @Test
    public void memberWithoutSubscriptionIsAskedToSubscribeAndGoesOnToTheRequest() throws Exception {
        Screen.login();
        Activity request = requestFromMenu();
        Screen.waitUntil(() -> request.findViewById(R.id.t1).isShown());
        // Without a paid subscription, t1 holds the subscribe prompt, the main button reads
        // subscribe and t2_ is hidden.
        assertEquals(request.getString(R.string.this_is_for_subscriber_only_if_you_want_to_subscribe_click_on_sign_up1), text(request, R.id.t1));
        assertEquals(request.getString(R.string.subscribe), text(request, R.id.requestEmergencyLayout));
        assertEquals(View.GONE, request.findViewById(R.id.t2_).getVisibility());

        // The main button opens the subscription chooser, while btnInstant_Request opens the
        // unregistered one-time chooser.
        request.findViewById(R.id.requestEmergencyLayout).performClick();
        assertEquals(ChooseCarsServicesActivity_.class.getName(), shadowOf(request).getNextStartedActivity().getComponent().getClassName());
        request.findViewById(R.id.btnInstant_Request).performClick();
        assertEquals(ChooseCarsServicesActivity_instent_unregister_.class.getName(),
                shadowOf(request).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidSubscriptionOffersTheRequest() throws Exception {
        Screen.login();
        // Sets the first user's first car to Paid before the screen loads, so t1 and the main
        // button switch to the subscription wording.
        backend.state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("cars").get(0).getAsJsonObject()
                .addProperty("subscription_status", "Paid");
        Activity request = requestFromMenu();
        Screen.waitUntil(() -> request.findViewById(R.id.t1).isShown());
        assertEquals(request.getString(R.string.use_your_subscription_here), text(request, R.id.t1));
        assertEquals(request.getString(R.string.request), text(request, R.id.requestEmergencyLayout));
    }

    @Test
    public void guestIsSentToSignUp() throws Exception {
        // With no login, the guest text t1_ shows and t1 is gone.
        Activity request = requestFromMenu();
        assertTrue(request.findViewById(R.id.t1_).isShown());
        assertEquals(View.GONE, request.findViewById(R.id.t1).getVisibility());
        assertEquals(request.getString(R.string.sign_up), text(request, R.id.requestEmergencyLayout));

        // The main button opens the account sign-up with backToHome set to true. The instant
        // button opens a different SignUpActivity_, in the request package.
        request.findViewById(R.id.requestEmergencyLayout).performClick();
        Intent signUp = shadowOf(request).getNextStartedActivity();
        assertEquals(com.app.roadz.modules.User.SignUp.SignUpActivity_.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("backToHome", false));
        request.findViewById(R.id.btnInstant_Request).performClick();
        assertEquals(com.app.roadz.modules.Home.Request_screen_newDesign.SignUp.SignUpActivity_.class.getName(),
                shadowOf(request).getNextStartedActivity().getComponent().getClassName());
    }
}
