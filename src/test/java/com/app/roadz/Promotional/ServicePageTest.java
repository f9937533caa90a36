/*
 * Tests partner 1's car-service offers. Setup opens ServicePage and waits for the three seeded
 * offers, and shows(count) is the wait the tests use after each change. The tests search and pick
 * a car type, call and navigate from an offer, get a coupon by tapping a price, and ask for the
 * call permission again after a denial. The last test uses CarServiceFilter for a result, checks
 * the filter kept per device, and hands the result back to the page by hand.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.JsonObject;

import backend.Backend;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicePageTest {

    private Backend backend;
    /**
     * Set fresh in openTheServices before each test; offers is that page's list.
     */
    private ServicePage page;
    private RecyclerView offers;

    /** The car service offers of the first partner, as its category row opens them. */
    @Before
    public void openTheServices() throws Exception {
        backend = Promo.start();
        Screen.login();
        page = Screen.launch(ServicePage.class,
                new Intent().putExtra("categoryId", "1").putExtra("name", "Car service").putExtra("Vendor_Id", "1"));
        offers = page.findViewById(R.id.recycler_Category_company);
        shows(3);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void shows(int count) {
        // Waits for both a bound adapter and the expected count, since the adapter may not be set
        // before the first load.
        Screen.waitUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == count);
    }

    @Test
    public void offersFollowSearchAndCarTypeAndGiveCouponsCallsAndDirections() {
        View root = page.getWindow().getDecorView();
        assertEquals("Car service", ((TextView) page.findViewById(R.id.tv_header)).getText().toString());
        ((EditText) page.findViewById(R.id.et_search)).setText("brake");
        // "brake" leaves one offer; below, text that matches nothing swaps the list for the error
        // layout, and clearing it brings back all three.
        shows(1);
        ((EditText) page.findViewById(R.id.et_search)).setText("no such offer");
        Screen.waitUntil(() -> page.findViewById(R.id.rlerror).isShown() && !offers.isShown());
        ((EditText) page.findViewById(R.id.et_search)).setText("");
        shows(3);
        Screen.waitUntil(() -> offers.isShown() && !page.findViewById(R.id.rlerror).isShown());

        Screen.click(root, "SUV");
        // The SUV car type narrows the list to its single offer, whose title, price and details
        // follow.
        shows(1);
        assertTrue(Screen.texts(root).containsAll(List.of("SUV oil change", "KD 18.000", "Oil for large engines", "Oil filter")));
        // Granting CALL_PHONE first lets the call start at once, without the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screen.click(root, page.getString(R.string.call));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+96522000101", call.getDataString());
        Screen.click(root, page.getString(R.string.location));
        assertEquals("google.navigation:q=29.3375,48.0013&mode=d", shadowOf(page).getNextStartedActivity().getDataString());

        // Tapping the offer's price asks for its coupon; the kept coupon's offer_id shows which
        // offer it was.
        Screen.click(root, "KD 18.000");
        Screen.waitUntil(() -> Promo.dialog() != null && Promo.dialog().findViewById(R.id.tvbarcode) != null);
        Dialog coupon = Promo.dialog();
        assertEquals("SUV oil change", ((TextView) coupon.findViewById(R.id.tv_vendor_name)).getText().toString());
        assertEquals("RZ00010001", ((TextView) coupon.findViewById(R.id.tvbarcode)).getText().toString());
        assertEquals("2", backend.state.getAsJsonArray("promo_coupons").get(0).getAsJsonObject().get("offer_id").getAsString());
    }

    private static CheckBox brakes(RecyclerView kinds) {
        // Only rows bound as children are searched, so Brakes must be on screen; a missing row
        // fails the test.
        for (int i = 0; i < kinds.getChildCount(); i++) {
            View row = kinds.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvname)).getText().toString().equals("Brakes")) {
                return row.findViewById(R.id.cbfilter);
            }
        }
        throw new AssertionError("no Brakes row");
    }

    @Test
    public void callAfterADenialAsksAgainFromTheTextAndTheRow() {
        Screen.click(page.getWindow().getDecorView(), "SUV");
        shows(1);
        // Both the call text and the whole call row are tried, with the permission denied again
        // each time so both go through the denial path.
        for (int id : new int[]{R.id.tv_Call, R.id.llcall}) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
            offers.getChildAt(0).findViewById(id).performClick();
            Promo.allowAfterADenial(page, Manifest.permission.CALL_PHONE);
            assertEquals("tel:+96522000101", shadowOf(page).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void filterIsKeptAndTheNextListFollowsIt() {
        page.findViewById(R.id.iv_filter).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        // The filter is asked for with request code 123 and the category id "1".
        assertEquals(123, asked.requestCode);
        assertEquals("1", asked.intent.getStringExtra("categoryId"));
        Activity filter = Screen.launch(CarServiceFilter.class, asked.intent);
        View root = filter.getWindow().getDecorView();
        Screen.waitUntil(() -> Screen.texts(root).contains("Brakes"));
        // cbasss is checked by default, which the message calls price, low first.
        assertTrue("price, low first, by default", ((CheckBox) filter.findViewById(R.id.cbasss)).isChecked());

        Screen.click(root, "Sedan");
        // Running the main looper for 100 ms lets the kinds list rebuild after Sedan is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView kinds = filter.findViewById(R.id.recycler_Category_);
        brakes(kinds).performClick();
        // A rebind, as on scrolling, keeps the tapped choice.
        kinds.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(brakes(kinds).isChecked());
        filter.findViewById(R.id.cbdis).performClick();
        filter.findViewById(R.id.btnshowstore).performClick();
        Screen.waitUntil(filter::isFinishing);

        JsonObject kept = backend.state.getAsJsonObject("promo_filters").getAsJsonObject("device-1");
        // Sedan, Brakes and the cbdis box are kept as "1", "2" and "mrp_DESC" under the device id.
        assertEquals("1", kept.get("car_sort").getAsString());
        assertEquals("2", kept.get("category_filter").getAsString());
        assertEquals("mrp_DESC", kept.get("sortingvalue").getAsString());
        // Robolectric does not pass the filter's result back to the page on its own, so it is
        // delivered here.
        shadowOf(page).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        shows(1);
        // The next list follows the kept filter, leaving only the brake-pads offer.
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("Brake pads"));
    }
}
