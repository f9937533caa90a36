package com.app.roadz.Promotional;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.roadz.Screen;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Test set-up of the promotion screens, and the shop's side of a coupon. */
final class Promo {

    private Promo() {
    }

    /** Starts the stand-in; gives the device what the host lacks: Picasso's provider and a device id. */
    static Backend start() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return Backend.start(8080);
    }

    /** Gives the seeded user a kept coupon for the offer ("" for the store barcode). */
    static void coupon(Backend backend, String offer, String barcode) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", 1);
        coupon.addProperty("customer_id", "1");
        coupon.addProperty("offer_id", offer);
        coupon.addProperty("barcode", barcode);
        backend.state.getAsJsonArray("promo_coupons").add(coupon);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the permission request that the screen started, as a user who denied it once and now allows it. */
    static void allowAfterADenial(Activity from, String permission) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        DexterActivity ask = Screen.launch(DexterActivity.class, shadowOf(from).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** A shop scans the coupon and sells the products (a JSON list) on it. */
    static void scan(String barcode, String products) throws IOException {
        HttpURLConnection shop = (HttpURLConnection) new URL("http://localhost:8080/api/shop/scancoupon").openConnection();
        shop.setDoOutput(true);
        try (OutputStream out = shop.getOutputStream()) {
            out.write(("barcode=" + barcode + "&products=" + java.net.URLEncoder.encode(products, UTF_8)).getBytes(UTF_8));
        }
        assertEquals(200, shop.getResponseCode());
    }
}
