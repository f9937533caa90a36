/*
 * Tests the checkout screen, the payment status screen and the link from checkout to the saved
 * addresses. saraHasACart seeds a two-line cart for user "1" and sets last_cart_id to 13, the
 * highest line id in the cart. The tests check the lines and totals, deleting lines, paying an
 * empty cart, an invoice that shows unpaid until it is marked paid, and the address link.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static com.app.roadz.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends CarWashScreens {

    /** Sara's cart: an outside wash with two wax polishes tomorrow 08:00, and a full wash. */
    private JsonArray saraHasACart() {
        Screen.login();
        // Gson parses in lenient mode here, so the single quotes and unquoted keys in this text
        // are accepted.
        JsonArray cart = new Gson().fromJson("[{id: '11', service_name: 'Outside wash', price: '5.000', qty: '1',"
                + " date: '" + tomorrow() + "', time: '1', duration: '45', logo: 'http://localhost:8080/images/shiny.png',"
                + " extraservice: [{id: '12', service_name: 'Wax polish', price: '2.000', qty: '2'}]},"
                + " {id: '13', service_name: 'Full wash', price: '9.000', qty: '1', date: '" + tomorrow() + "',"
                + " time: '2', duration: '90', logo: 'http://localhost:8080/images/shiny.png', extraservice: []}]", JsonArray.class);
        carwash().getAsJsonObject("carts").add("1", cart);
        carwash().addProperty("last_cart_id", 13);
        return cart;
    }

    @Test
    public void theCartShowsItsLinesAndADeletedLineIsGoneFromTheNextCartList() {
        JsonArray cart = saraHasACart();
        Checkout checkout = Screen.launch(Checkout.class, new Intent());
        shows(checkout, "Full wash");
        // 135 min is the 45 and 90 minute durations added together. Time '1' is shown as the 08:00
        // - 10:00 slot.
        assertTrue(Screen.texts(root(checkout)).containsAll(List.of("Outside wash", "KD5.000", "Wax polish", "KD2.000",
                "KD9.000", tomorrow(), "Arriving 08:00 - 10:00", "135 min", "home", "Mobile number+96550000001")));
        // 18.000 is 5.000 × 1 plus 2.000 × 2 for the wax, plus 9.000 × 1.
        assertEquals("Total price 18.000 KD", text(checkout, R.id.priseTxt));

        View line = ((RecyclerView) checkout.findViewById(R.id.recycler_package)).getChildAt(0);
        line.findViewById(R.id.ivadd).performClick();
        assertEquals("2", ((TextView) line.findViewById(R.id.tvquantiy)).getText().toString());
        line.findViewById(R.id.ivremove).performClick();
        // Adding one and then removing one brings the quantity back to 1, so the totals checked
        // below are unchanged.
        assertEquals("1", ((TextView) line.findViewById(R.id.tvquantiy)).getText().toString());

        ((RecyclerView) checkout.findViewById(R.id.recycler_package)).getChildAt(1).findViewById(R.id.ivdelete).performClick();
        // Deleting asks first in a dialog, and its remove button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove).performClick();
        Screen.waitUntil(() -> !Screen.texts(root(checkout)).contains("Full wash"));
        // cart is the array that was handed to the backend state at setup, and this check reads
        // the server-side removal through it. The 9.000 that remains is 5.000 plus 2 × 2.000.
        assertEquals(1, cart.size());
        assertEquals("Total price 9.000 KD", text(checkout, R.id.priseTxt));

        // The last line deleted leaves an empty cart on screen too.
        ((RecyclerView) checkout.findViewById(R.id.recycler_package)).getChildAt(0).findViewById(R.id.ivdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove).performClick();
        // Once the last line is deleted, the total shows 0.000 and no line is left on screen.
        Screen.waitUntil(() -> text(checkout, R.id.priseTxt).equals("Total price 0.000 KD"));
        assertFalse(Screen.texts(root(checkout)).contains("Outside wash"));
    }

    @Test
    public void anEmptyCartShowsNothingToPayAndCannotBePaid() throws Exception {
        // No user is logged in and no cart is seeded, so the screen opens with nothing to pay.
        Checkout checkout = Screen.launch(Checkout.class, new Intent());
        Screen.waitUntil(() -> text(checkout, R.id.priseTxt).equals("Total price 0.000 KD"));
        assertEquals(0, ((RecyclerView) checkout.findViewById(R.id.recycler_package)).getChildCount());

        checkout.findViewById(R.id.rlpay).performClick();
        Activity payment = Screen.follow(checkout);
        shows(payment, "Your cart is empty");
        // The payment screen says the cart is empty and shows the not-paid status.
        assertEquals(payment.getString(R.string.cw_payment_not_paid), text(payment, R.id.tvstatus));
    }

    @Test
    public void payShowsTheInvoiceUnpaidUntilItIsPaid() throws Exception {
        saraHasACart();
        Checkout checkout = Screen.launch(Checkout.class, new Intent());
        shows(checkout, "Full wash");
        checkout.findViewById(R.id.rlpay).performClick();
        Activity payment = Screen.follow(checkout);
        // Paying starts order 1 for the full 18.000 and shows it as not paid.
        shows(payment, "Order 1 is not paid: 18.000 KD");
        assertEquals(payment.getString(R.string.cw_payment_not_paid), text(payment, R.id.tvstatus));

        // Paid outside the app: the payment gateway is not rebuilt.
        carwash().getAsJsonArray("invoices").get(0).getAsJsonObject().addProperty("paid", true);
        // A fresh launch of the status screen reads the invoice again and finds it paid.
        Activity again = Screen.launch(PaymentStuatus.class, new Intent());
        shows(again, "Order 1 is paid: 18.000 KD");
        assertEquals(again.getString(R.string.cw_payment_paid), text(again, R.id.tvstatus));
        // Once the invoice is paid, user "1"'s cart is empty in the backend state.
        assertEquals(0, carwash().getAsJsonObject("carts").getAsJsonArray("1").size());
    }

    @Test
    public void theAddressOpensTheSavedAddresses() throws Exception {
        saraHasACart();
        Checkout checkout = Screen.launch(Checkout.class, new Intent());
        shows(checkout, "home");
        checkout.findViewById(R.id.tvfulladdress).performClick();
        Activity addresses = Screen.follow(checkout);
        shows(addresses, "Salmiya, 10, 12, 5");
        // The saved address is listed, so the no-addresses message is absent.
        assertFalse(Screen.texts(root(addresses)).contains(addresses.getString(R.string.cw_no_addresses)));
        // The edit text on the checkout screen itself also opens My_Addresses.
        Screen.click(root(checkout), checkout.getString(R.string.cw_edit));
        assertEquals(My_Addresses.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }
}
