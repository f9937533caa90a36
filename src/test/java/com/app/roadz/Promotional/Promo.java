package com.app.roadz.Promotional;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
