/*
 * Opens the shop list's filter screen and applies a service, a descending sort and a feature, then
 * checks what the backend keeps under the device key. It then hands a result back to the shop list
 * and checks that the list reloads narrowed to that filter. A kept favourites-only flag with no
 * favourites leaves the list empty. The second test seeds a kept descending sort, checks that the
 * radio buttons show it, and checks that reset blanks the kept values.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest extends CarWashScreens {

    /**
     * No login happens in these tests, so the kept filter is keyed by "device-" plus the device id
     * rather than by a user id.
     */
    private JsonObject keptFilter() {
        return carwash().getAsJsonObject("filters").getAsJsonObject("device-" + DEVICE);
    }

    /**
     * Callers must pass a shop list whose rows can load, because this first waits for a shop name
     * before tapping the filter icon.
     */
    private static Activity openFilter(CarWashMain shops) throws Exception {
        shows(shops, "Blue Drop");
        shops.findViewById(R.id.iv_filter).performClick();
        Activity filter = Screen.follow(shops);
        shows(filter, "Seat cleaning");
        return filter;
    }

    @Test
    public void theChosenFilterIsKeptAndNarrowsTheOpenShopList() throws Exception {
        CarWashMain shops = shops();
        Activity filter = openFilter(shops);
        assertTrue(Screen.texts(root(filter)).containsAll(List.of("Outside wash", "Full wash", "Wax polish", "Power generator", "Water tank")));
        // With nothing kept yet, ascending is the sort already checked.
        assertTrue(((RadioButton) filter.findViewById(R.id.Ascending)).isChecked());
        RecyclerView services = filter.findViewById(R.id.recycler_Car_Wash_Services);
        // The second service row is kept as service "2", as the assertion below confirms.
        services.getChildAt(1).findViewById(R.id.rdselect).performClick();
        filter.findViewById(R.id.Descending).performClick();
        filter.findViewById(R.id.rdpower).performClick();
        filter.findViewById(R.id.applyBtn).performClick();
        Screen.waitUntil(filter::isFinishing);
        assertEquals("2", keptFilter().get("service").getAsString());
        assertEquals("price_DESC", keptFilter().get("sortingvalue").getAsString());
        assertEquals("1", keptFilter().get("feature").getAsString());

        // The result is cancelled, yet the list still reloads with the kept filter, so the reload
        // does not depend on the result code.
        shadowOf(shops).receiveResult(filter.getIntent(), Activity.RESULT_CANCELED, null);
        Screen.waitUntil(() -> !Screen.texts(root(shops)).contains("Blue Drop"));
        assertTrue(Screen.texts(root(shops)).contains("Full wash"));
        assertFalse(Screen.texts(root(shops)).contains("Outside wash"));

        // Favourites only, with none kept: the open list empties.
        keptFilter().addProperty("fav", "1");
        // The same result is delivered again so the list reloads with the favourites flag just
        // written into the kept filter.
        shadowOf(shops).receiveResult(filter.getIntent(), Activity.RESULT_CANCELED, null);
        Screen.waitUntil(() -> ((RecyclerView) shops.findViewById(R.id.recycler_carWash)).getChildCount() == 0);
    }

    @Test
    public void aKeptDescendingSortShowsAndResetClearsTheFilter() throws Exception {
        // Seeding the kept filter before the screen opens makes the screen show that sort on open.
        JsonObject kept = new JsonObject();
        kept.addProperty("sortingvalue", "price_DESC");
        kept.addProperty("fav", "0");
        carwash().getAsJsonObject("filters").add("device-" + DEVICE, kept);
        Activity filter = openFilter(shops());
        assertTrue(((RadioButton) filter.findViewById(R.id.Descending)).isChecked());
        assertFalse(((RadioButton) filter.findViewById(R.id.Ascending)).isChecked());

        filter.findViewById(R.id.resetBtn).performClick();
        Screen.waitUntil(filter::isFinishing);
        // get returns null for an absent key, so these calls show that reset keeps both keys but
        // sets them to empty strings.
        assertEquals("", keptFilter().get("sortingvalue").getAsString());
        assertEquals("", keptFilter().get("service").getAsString());
    }
}
