package com.app.roadz.CarWashModule;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.app.roadz.Screen;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** A car wash order that Sara has placed and paid for, as the checkout leaves it. */
public final class PaidOrder {

    private PaidOrder() {
    }

    private static void paymentStatus() throws IOException {
        HttpURLConnection check = (HttpURLConnection) new URL("http://localhost:8080/api/v1/carwash_payment_status").openConnection();
        check.setDoOutput(true);
        check.getOutputStream().write("userId=1".getBytes(UTF_8));
        assertEquals(200, check.getResponseCode());
    }

    /** An outside wash with a wax polish at Shiny Wash tomorrow 08:00-10:00, paid: order 1, 7.000 KD. */
    public static void place(Backend backend) throws IOException {
        Screen.login();
        JsonObject carwash = backend.state.getAsJsonObject("carwash");
        carwash.getAsJsonObject("carts").add("1", new Gson().fromJson("[{id: '1', service_name: 'Outside wash', price: '5.000',"
                + " qty: '1', date: '" + CarWashScreens.tomorrow() + "', time: '1', duration: '45',"
                + " logo: 'http://localhost:8080/images/shiny.png',"
                + " extraservice: [{id: '2', service_name: 'Wax polish', price: '2.000', qty: '1'}]}]", JsonArray.class));
        carwash.addProperty("last_cart_id", 2);
        paymentStatus();
        // Paid outside the app: the payment gateway is not rebuilt.
        carwash.getAsJsonArray("invoices").get(0).getAsJsonObject().addProperty("paid", true);
        paymentStatus();
    }
}
