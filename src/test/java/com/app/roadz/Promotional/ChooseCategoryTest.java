/*
 * Tests the partner's category screen opened with Vendor_Id "1". Tapping a category starts
 * ServicePage or CategoryItem with the category id, name and partner id. The store-barcode button
 * shows the logged-in user's coupon dialog, or a login prompt for a guest. A category added in the
 * backend state shows up after a pause and resume. Helpers wait for the list and for a loaded
 * barcode dialog so later assertions don't race the network.
 */
package com.app.roadz.Promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.modules.User.SignUp.SignUpActivity_;
import com.app.roadz.Screen;
import com.google.gson.JsonParser;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Promo.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The categories of the first partner, as its row in Our alliances opens them. */
    private Activity categories() {
        Activity categories = Screen.launch(ChooseCategory.class, new Intent().putExtra("Vendor_Id", "1"));
        // Waiting for a known category means callers get a screen whose list has already loaded.
        Screen.waitUntil(() -> Screen.texts(categories.getWindow().getDecorView()).contains("Oils and parts"));
        return categories;
    }

    private Dialog barcode(Activity categories) {
        categories.findViewById(R.id.btnshowstore).performClick();
        // The latest dialog may still be null, or may lack the barcode view, until the coupon
        // arrives.
        Screen.waitUntil(() -> Promo.dialog() != null && Promo.dialog().findViewById(R.id.tvbarcode) != null);
        return Promo.dialog();
    }

    @Test
    public void categoriesOpenTheirOffersAndTheUserSeesTheStoreBarcode() {
        Screen.login();
        Activity categories = categories();
        View root = categories.getWindow().getDecorView();

        Screen.click(root, "Car service");
        // getNextStartedActivity takes intents in order, so each click is checked before the next
        // one.
        Intent service = shadowOf(categories).getNextStartedActivity();
        assertEquals(ServicePage.class.getName(), service.getComponent().getClassName());
        assertEquals("1", service.getStringExtra("categoryId"));
        assertEquals("Car service", service.getStringExtra("name"));
        assertEquals("1", service.getStringExtra("Vendor_Id"));
        Screen.click(root, "Oils and parts");
        Intent product = shadowOf(categories).getNextStartedActivity();
        assertEquals(CategoryItem.class.getName(), product.getComponent().getClassName());
        // The product category opens CategoryItem where the service one opened ServicePage.
        assertEquals("2", product.getStringExtra("categoryId"));

        Dialog dialog = barcode(categories);
        // The dialog header shows the seeded user's name, and tvbarcode shows the coupon's barcode
        // text.
        assertEquals("Sara Ahmed", ((TextView) dialog.findViewById(R.id.tv_vendor_name)).getText().toString());
        assertEquals("RZ00010001", ((TextView) dialog.findViewById(R.id.tvbarcode)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.barcode)).getDrawable());
    }

    @Test
    public void guestAskingForTheBarcodeGetsTheLoginDialog() {
        Activity categories = categories();
        categories.findViewById(R.id.btnshowstore).performClick();

        Dialog dialog = Promo.dialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains(categories.getString(R.string.login_needed)));
        // A guest request must not create any coupon in the backend state.
        assertEquals(0, backend.state.getAsJsonArray("promo_coupons").size());
        // The prompt's yes button leads to sign-up.
        dialog.findViewById(R.id.yesBtn).performClick();
        assertEquals(SignUpActivity_.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void barcodeOfEmptyTextShowsNoImage() {
        Screen.login();
        // Seeds a store coupon whose barcode is the empty string.
        Promo.coupon(backend, "", "");

        Dialog dialog = barcode(categories());
        assertEquals("Sara Ahmed", ((TextView) dialog.findViewById(R.id.tv_vendor_name)).getText().toString());
        // An empty barcode text leaves the image view without a drawable, and the text view stays
        // empty.
        assertNull(((ImageView) dialog.findViewById(R.id.barcode)).getDrawable());
        assertEquals("", ((TextView) dialog.findViewById(R.id.tvbarcode)).getText().toString());
    }

    @Test
    public void aCategoryAddedAtTheServerShowsWhenTheScreenResumes() {
        // Built through a controller, not Screen.launch, so the test can pause and resume the same
        // instance.
        ActivityController<ChooseCategory> controller = Robolectric.buildActivity(ChooseCategory.class, new Intent().putExtra("Vendor_Id", "1")).setup();
        View root = controller.get().getWindow().getDecorView();
        Screen.waitUntil(() -> Screen.texts(root).contains("Oils and parts"));
        // JsonParser's lenient parsing accepts the unquoted keys and single quotes.
        backend.state.getAsJsonArray("promo_categories").add(new JsonParser().parse("{id: 4, company_id: 1, name: 'Batteries', type: 'product'}"));

        // The new category shows up only because resuming loads the list again.
        controller.pause().resume();
        Screen.waitUntil(() -> Screen.texts(root).contains("Batteries"));
    }
}
