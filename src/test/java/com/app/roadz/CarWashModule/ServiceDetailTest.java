/*
 * Opens a service from the shop list, changes the quantities of its extras, and checks that reused
 * rows show each extra's own state. It then moves on to the checkout and checks the device-keyed
 * cart line it saved. Only an extra with a quantity above zero goes into the cart with its count,
 * and the checkout lists the service and extra prices.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest extends CarWashScreens {

    /**
     * Reads the text of a TextView within a single list row, as opposed to Screen.text, which
     * reads from an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theProductWithItsExtrasGoesIntoTheCartAndOnToTheCheckout() throws Exception {
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        // The price on a service row opens that service's detail screen.
        Screen.click(root(shops), "KD 5.000");
        Activity detail = Screen.follow(shops);
        shows(detail, "Wax polish");
        assertTrue(Screen.texts(root(detail)).containsAll(List.of("Outside wash", "08:00-10:00", "Foam wash",
                "Power generator", "Water tank", "Free air freshener")));

        RecyclerView extras = detail.findViewById(R.id.recycler_Add_Extra_Services);
        View wax = extras.getChildAt(0);
        View seats = extras.getChildAt(1);
        assertEquals("Wax polish", text(wax, R.id.tvservice_name));
        assertEquals("KD 2.000", text(wax, R.id.tvprice));
        wax.findViewById(R.id.ivadd).performClick();
        assertEquals("1", text(wax, R.id.tvquantiy));
        wax.findViewById(R.id.ivcountadd).performClick();
        wax.findViewById(R.id.ivcountadd).performClick();
        // The first add gives a quantity of 1; two increments and one decrement then give 1 + 2 -
        // 1 = 2.
        wax.findViewById(R.id.ivremove).performClick();
        assertEquals("2", text(wax, R.id.tvquantiy));
        seats.findViewById(R.id.ivadd).performClick();
        seats.findViewById(R.id.ivremove).performClick();
        // Add then two removes takes the seat cleaning extra from 1 back below 1, which brings
        // back its add button.
        seats.findViewById(R.id.ivremove).performClick();
        assertEquals(View.VISIBLE, seats.findViewById(R.id.ivadd).getVisibility());
        // A row reused for another extra shows that extra's own state.
        View reused = Screen.rebind(extras, 0, 1);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ivadd).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.llcart).getVisibility());
        reused = Screen.rebind(extras, 1, 0);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.llcart).getVisibility());
        // Row 1 rebound to position 0 must show the wax quantity of 2 and its cart controls.
        assertEquals("2", text(reused, R.id.tvquantiy));

        detail.findViewById(R.id.nextBtn).performClick();
        Activity checkout = Screen.follow(detail);
        assertTrue(checkout instanceof Checkout);
        JsonArray cart = carwash().getAsJsonObject("carts").getAsJsonArray("device-" + DEVICE);
        JsonObject line = cart.get(0).getAsJsonObject();
        assertEquals("Outside wash", line.get("service_name").getAsString());
        assertEquals("5.000", line.get("price").getAsString());
        // Only the wax is saved, because the seat cleaning extra went back to zero.
        assertEquals(1, line.getAsJsonArray("extraservice").size());
        assertEquals("2", line.getAsJsonArray("extraservice").get(0).getAsJsonObject().get("qty").getAsString());
        // The checkout writes prices as "KD5.000", without the space the detail screen uses.
        shows(checkout, "KD5.000");
        assertTrue(Screen.texts(root(checkout)).containsAll(List.of("Wax polish", "KD2.000", "2")));
    }
}
