/*
 * Tests that rating a shop after an accepted order stores the rating and leads home. Setup seeds
 * an accepted promotion order for partner 1 and logs in. The test fills in the rating bar and
 * comment, submits, waits for the next layout, checks the rating kept in promo_ratings, then taps
 * home.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import per.wsj.library.AndRatingBar;

@RunWith(RobolectricTestRunner.class)
public class Promotion_FeedbackTest {

    private Backend backend;

    @Before
    public void userHasAcceptedAnOrder() throws Exception {
        backend = Promo.start();
        Screen.login();
        // The order links customer 1 and vendor 1, matching the extras the feedback screen is
        // launched with.
        JsonObject order = new JsonObject();
        order.addProperty("id", "1");
        order.addProperty("customer_id", "1");
        order.addProperty("vendorid", "1");
        order.addProperty("status", "accepted");
        backend.state.getAsJsonArray("promo_orders").add(order);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void ratingOfTheShopIsKeptAndTheUserGoesHome() {
        Activity feedback = Screen.launch(Promotion_Feedback.class,
                new Intent().putExtra("vendorid", "1").putExtra("order_id", "1"));
        ((AndRatingBar) feedback.findViewById(R.id.progress_bar)).setRating(5);
        ((EditText) feedback.findViewById(R.id.edtMessage)).setText("Quick and friendly ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // After a submit the rlnext layout is shown and the payment-success layout stays hidden.
        Screen.waitUntil(() -> feedback.findViewById(R.id.rlnext).isShown());

        assertFalse(feedback.findViewById(R.id.payment_sucsses_Layout).isShown());
        JsonObject rating = backend.state.getAsJsonArray("promo_ratings").get(0).getAsJsonObject();
        // A rating of 5 set on the bar is kept as "5.0".
        assertEquals("5.0", rating.get("rating").getAsString());
        // The trailing space typed in the comment is gone from the kept value.
        assertEquals("Quick and friendly", rating.get("comment").getAsString());
        assertEquals("1", rating.get("vendor_id").getAsString());
        feedback.findViewById(R.id.btnHome).performClick();
        assertEquals(HomeActivity_.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
