/*
 * Tests the product offers of one partner category: loading, brand filter and sort, coupons,
 * search and calling. The category screen asks FilterActvity for a result. The test launches that
 * filter itself, then hands its result back with receiveResult, and checks both the filter kept in
 * the backend state and the reordered list. A second test empties the seeded offers for the first
 * load and restores them before a search, so only the search's fresh request can bring them back.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryItemTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Promo.start also sets the device id "device-1", which is the key the kept filter is read
        // back under.
        backend = Promo.start();
        Screen.login();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void brandFilterNarrowsAndSortsTheProductsAndAProductGivesItsCoupon() {
        CategoryItem items = Screen.launch(CategoryItem.class,
                new Intent().putExtra("categoryId", "2").putExtra("name", "Oils and parts").putExtra("Vendor_Id", "1"));
        RecyclerView offers = items.findViewById(R.id.recycler_Category_company);
        // The three seeded offers of category 2 must be bound before the filter can narrow them.
        Screen.waitUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 3);

        items.findViewById(R.id.iv_filter).performClick();
        // The filter is started for a result, so its intent and request code are read from the
        // shadow, not from the started-activity queue.
        ShadowActivity.IntentForResult asked = shadowOf(items).getNextStartedActivityForResult();
        assertEquals(123, asked.requestCode);
        assertEquals(FilterActvity.class.getName(), asked.intent.getComponent().getClassName());
        Activity filter = Screen.launch(FilterActvity.class, asked.intent);
        View root = filter.getWindow().getDecorView();
        // The brands load from the backend, so the test waits for all three before clicking any of
        // them.
        Screen.waitUntil(() -> Screen.texts(root).containsAll(List.of("Mobil", "Castrol", "Bosch")));
        // The ascending box starts unchecked; cbdesc is clicked below to pick descending discount.
        assertFalse(((CheckBox) filter.findViewById(R.id.cbasse)).isChecked());
        Screen.click(root, "Mobil");
        Screen.click(root, "Bosch");
        filter.findViewById(R.id.cbdesc).performClick();
        filter.findViewById(R.id.btnshowstore).performClick();
        Screen.waitUntil(filter::isFinishing);

        // The choice is kept per device: Mobil and Bosch, with Castrol left out, come back as
        // "1,3", and the descending box comes back as "discount_DESC".
        JsonObject kept = backend.state.getAsJsonObject("promo_filters").getAsJsonObject("device-1");
        assertEquals("1,3", kept.get("spcificationvalue").getAsString());
        assertEquals("discount_DESC", kept.get("sortingvalue").getAsString());
        // Robolectric does not pass results between activities the test launched separately, so
        // the filter's result code and intent are delivered by hand.
        shadowOf(items).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screen.waitUntil(() -> offers.getAdapter().getItemCount() == 2);
        List<String> shown = Screen.texts(items.getWindow().getDecorView());
        // With descending discount the Bosch offer must be listed above the Mobil one.
        assertTrue(shown.indexOf("Bosch wiper blades") < shown.indexOf("Mobil 1 engine oil 4L"));

        Screen.click(items.getWindow().getDecorView(), items.getString(R.string.get_coupon));
        // The latest dialog can be null, or can lack the barcode view, until the coupon has
        // loaded.
        Screen.waitUntil(() -> Promo.dialog() != null && Promo.dialog().findViewById(R.id.tvbarcode) != null);
        Dialog coupon = Promo.dialog();
        assertEquals("Bosch wiper blades", ((TextView) coupon.findViewById(R.id.tv_vendor_name)).getText().toString());
        assertEquals("RZ00010001", ((TextView) coupon.findViewById(R.id.tvbarcode)).getText().toString());
    }

    @Test
    public void aSearchShowsTheOffersThatAnEmptyFirstLoadLackedAndACallAfterADenialAsksAgain() {
        // The seeded offers are held here so they can be put back after the empty first load.
        JsonArray offers = backend.state.getAsJsonArray("promo_offers");
        backend.state.add("promo_offers", new JsonArray());
        CategoryItem items = Screen.launch(CategoryItem.class,
                new Intent().putExtra("categoryId", "2").putExtra("name", "Oils and parts").putExtra("Vendor_Id", "1"));
        Screen.waitUntil(() -> items.findViewById(R.id.rlerror).isShown());
        // Restored before the search text is set, so the search request finds the offers.
        backend.state.add("promo_offers", offers);
        ((EditText) items.findViewById(R.id.et_search)).setText("Mobil");
        Screen.waitUntil(() -> Screen.texts(Screen.root(items)).contains("Mobil 1 engine oil 4L"));
        assertFalse(items.findViewById(R.id.rlerror).isShown());

        Screen.click(Screen.root(items), items.getString(R.string.call));
        // Calling with CALL_PHONE previously denied goes through the permission screen, and only
        // after it is granted does the call intent start.
        Promo.allowAfterADenial(items, Manifest.permission.CALL_PHONE);
        Intent call = shadowOf(items).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+96522000101", call.getDataString());
    }
}
