/*
 * Places a paid car wash order, opens it from the car wash tab of the order history, and checks
 * the receipt fields. Reorder is checked to rebuild the cart and open the checkout. The review
 * button opens the add-review form the first time; after a rating is submitted it opens the shop's
 * reviews list with the new review instead. An order id the server does not know leaves the
 * receipt blank and makes reorder show an error toast.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.roadz.Promotional.OrderHistory;
import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import per.wsj.library.AndRatingBar;

@RunWith(RobolectricTestRunner.class)
public class OrderReceiptTest extends CarWashScreens {

    /** The order history's car wash tab, with Sara's paid order. */
    private static Activity carWashOrders() {
        // A new history screen is launched on every call, so the second call in the rating test
        // reads the state the rating left behind.
        Activity history = Screen.launch(OrderHistory.class, new Intent());
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(2).select();
        shows(history, "Outside wash");
        return history;
    }

    /**
     * The stars are set directly on the rating bar, not through touch.
     */
    private static void stars(Activity activity, int id, int stars) {
        ((AndRatingBar) activity.findViewById(id)).setRating(stars);
    }

    @Test
    public void theReceiptShowsTheOrderAndReorderPutsItBackInTheCart() throws Exception {
        PaidOrder.place(backend);
        Activity history = carWashOrders();
        Screen.click(root(history), "Outside wash");
        Activity receipt = Screen.follow(history);
        shows(receipt, "KD 7.000");
        // PaidOrder.place makes this order 1, totalling 5.000 for the wash plus 2.000 for the wax,
        // which gives the 7.000 shown.
        assertEquals("1", ((TextView) receipt.findViewById(R.id.tv_OrderID)).getText().toString());
        assertEquals(tomorrow(), ((TextView) receipt.findViewById(R.id.tvdate)).getText().toString());
        assertTrue(Screen.texts(root(receipt)).containsAll(List.of("Outside wash", "08:00 - 10:00", "45 min",
                "Salmiya, Baghdad St, Near the park", "7.000")));

        receipt.findViewById(R.id.tvreorder).performClick();
        Activity checkout = Screen.follow(receipt);
        shows(checkout, "Wax polish");
        assertTrue(Screen.texts(root(checkout)).containsAll(List.of("Outside wash", "KD5.000", "KD2.000")));
        // The cart of user "1" holds exactly one line after the reorder.
        assertEquals(1, carwash().getAsJsonObject("carts").getAsJsonArray("1").size());
    }

    @Test
    public void aRatingIsKeptAndOnceRatedTheOrderOpensTheShopsReviewsWithIt() throws Exception {
        PaidOrder.place(backend);
        Activity history = carWashOrders();
        Screen.click(root(history), history.getString(R.string.review));
        Activity review = Screen.follow(history);
        // The order has not been rated yet, so the review button leads to the form rather than to
        // the reviews list.
        assertEquals(AddReview.class, review.getClass());
        review.findViewById(R.id.iv_fav).performClick();
        Screen.waitUntil(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        stars(review, R.id.rb_comunication, 5);
        stars(review, R.id.rb_cleaning, 4);
        stars(review, R.id.rb_time, 2);
        ((EditText) review.findViewById(R.id.edtMessage)).setText("Spotless, a bit late");
        review.findViewById(R.id.submitBtn).performClick();
        // The submit is done once the SweetAlert dialog's confirm button is visible; confirming it
        // must finish the form.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).isShown());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(review.isFinishing());
        // The shop already had two reviews, so the new one sits at index 2, and the count later
        // reads (3).
        JsonObject kept = carwash().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("reviews").get(2).getAsJsonObject();
        assertEquals(5, kept.get("communication").getAsInt());
        assertEquals(4, kept.get("cleaningrating").getAsInt());
        // The kept overall rating is 4, while the three star bars were set to 5, 4 and 2.
        assertEquals(4, kept.get("rating").getAsInt());

        Activity again = carWashOrders();
        // Tapping the heart kept shop "1" in the favourites of user "1".
        assertTrue(carwash().getAsJsonObject("favourites").getAsJsonArray("1").contains(new JsonPrimitive("1")));
        Screen.click(root(again), again.getString(R.string.review));
        Activity reviews = Screen.follow(again);
        // Once the order is rated, the same button opens the reviews list instead of the form.
        assertEquals(ReviewActivity.class, reviews.getClass());
        shows(reviews, "Spotless, a bit late");
        assertTrue(Screen.texts(root(reviews)).containsAll(List.of("Shiny Wash", "(3)", "Sara Ahmed", "Very clean, on time")));
        // Ali's row reused for Mona's review, which has no replies, shows none of his.
        assertFalse(Screen.texts(Screen.rebind(reviews.findViewById(R.id.rvReviews), 0, 1)).contains("Thank you, Ali"));
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsNoReceiptAndCannotBeReordered() {
        // Login comes first so the receipt asks for order 99 as a known user, and only the unknown
        // order id makes it fail.
        Screen.login();
        Activity receipt = Screen.launch(Receipt_Screen.class, new Intent().putExtra("orderId", "99")
                .putExtra("logo", "http://localhost:8080/images/shiny.png").putExtra("Service_name", "Outside wash"));
        receipt.findViewById(R.id.tvreorder).performClick();
        Screen.waitUntil(() -> "No such order of yours".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the total nor the order id is filled in when the server has no such order.
        assertEquals("", ((TextView) receipt.findViewById(R.id.tvtoalamount)).getText().toString());
        assertEquals("", ((TextView) receipt.findViewById(R.id.tv_OrderID)).getText().toString());
    }
}
