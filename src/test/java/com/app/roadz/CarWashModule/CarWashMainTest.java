/*
 * Tests the car wash shop list. Each test opens it through shops() with Salmiya, an SUV 7 and
 * tomorrow's first slot. The tests cover prices per car, the rule that only products offered in
 * the chosen slot can be booked, search, and a new fetch after the appointment, car or location
 * pickers return. result plays the system's role when a picker closes and detects the new fetch by
 * the list's adapter changing.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarWashMainTest extends CarWashScreens {

    /**
     * Hands the screen's result on to the shop list, as the system does when it closes, and waits
     * for the list fetched again.
     */
    private static void result(CarWashMain shops, Activity from) {
        // This consumes the started intent. The tests only peek at it when launching the picker,
        // so it is still waiting here to be checked against the picker's class.
        Intent started = shadowOf(shops).getNextStartedActivity();
        assertEquals(from.getClass().getName(), started.getComponent().getClassName());
        RecyclerView list = shops.findViewById(R.id.recycler_carWash);
        Object before = list.getAdapter();
        shadowOf(shops).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The wait ends only when the screen sets a new adapter after the fetch; an adapter that
        // was merely updated would never end it.
        Screen.waitUntil(() -> list.getAdapter() != before);
    }

    @Test
    public void shopsArePricedForTheCarAndOnlyProductsOfTheSlotCanBeBooked() {
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        List<String> texts = Screen.texts(root(shops));
        // "(2)" is the rating count and the prices are for the SUV 7, next to the location and car
        // names taken from the launch extras.
        assertTrue(texts.containsAll(List.of("Shiny Wash", "(2)", "KD 5.000", "KD 9.000", "KD 4.500", "Salmiya", "SUV 7")));

        Screen.click(root(shops), "KD 9.000");
        // The KD 9.000 product is not offered in slot 1, so tapping it shows a toast and starts
        // nothing.
        assertEquals("This service is not available on select time slot", ShadowToast.getTextOfLatestToast());
        Screen.click(root(shops), "KD 5.000");
        Intent detail = shadowOf(shops).getNextStartedActivity();
        assertEquals(ServiceDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the product id and the slot id "1" that the list was opened with.
        assertEquals("1", detail.getStringExtra("productId"));
        assertEquals("1", detail.getStringExtra("time_slot"));

        shops.findViewById(R.id.ivshopbanner).performClick();
        Intent profile = shadowOf(shops).getNextStartedActivity();
        assertEquals(CompanyProfile.class.getName(), profile.getComponent().getClassName());
        // The profile receives the rating 4.5 and the count 2, the same count shown as "(2)" on
        // the list.
        assertEquals("4.5", profile.getStringExtra("rating"));
        assertEquals("2", profile.getStringExtra("ratingcount"));
    }

    @Test
    public void searchNarrowsTheListAndASearchThatFindsNothingEmptiesIt() {
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        shops.findViewById(R.id.iv_search).performClick();
        EditText search = shops.findViewById(R.id.et_search);
        search.setText("blue");
        // A lowercase query still matches the capitalised shop name, and the other shop drops out
        // of the list.
        Screen.waitUntil(() -> !Screen.texts(root(shops)).contains("Shiny Wash"));
        assertTrue(Screen.texts(root(shops)).containsAll(List.of("Blue Drop", tomorrow() + "\n08:00-10:00")));
        Screen.click(root(shops), "KD 4.500");
        // Within the narrowed list, the KD 4.500 product still opens its detail screen, with
        // product id 3.
        assertEquals("3", shadowOf(shops).getNextStartedActivity().getStringExtra("productId"));
        search.setText("nothing like it");
        Screen.waitUntil(() -> !Screen.texts(root(shops)).contains("Blue Drop"));
        // Clearing the query brings the full list back, including the shop that the search had
        // hidden.
        search.setText("");
        shows(shops, "Shiny Wash");
    }

    @Test
    public void appointmentCarAndLocationChangesFetchTheListAgain() throws Exception {
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        shops.findViewById(R.id.card_appointment).performClick();
        Activity appointment = Screen.launch(Select_Appointment.class, shadowOf(shops).peekNextStartedActivity());
        // The picker's result carries the date, the slot id and the slot's text. Slot 2 makes the
        // KD 9.000 product bookable, and it then opens with product id 2.
        appointment.setResult(Activity.RESULT_OK, new Intent().putExtra("date", tomorrow())
                .putExtra("timeslotID", "2").putExtra("timeslot", "12:00-14:00"));
        result(shops, appointment);
        shows(shops, tomorrow() + "\n12:00-14:00");
        Screen.click(root(shops), "KD 9.000");
        assertEquals("2", shadowOf(shops).getNextStartedActivity().getStringExtra("productId"));
        shops.findViewById(R.id.card_appointment).performClick();
        appointment.setResult(Activity.RESULT_OK, new Intent().putExtra("date", LocalDate.now().toString())
                .putExtra("timeslotID", "2").putExtra("timeslot", "12:00-14:00"));
        result(shops, appointment);
        // A date equal to today is shown as the today string instead of the date itself.
        shows(shops, shops.getString(R.string.today) + "\n12:00-14:00");

        shops.findViewById(R.id.cardcar).performClick();
        Activity car = Screen.launch(SelectCarType_inside.class, shadowOf(shops).peekNextStartedActivity());
        Screen.click(root(car), "SUV 5");
        result(shops, car);
        // Picking an SUV 5 reprices the list, so KD 7.500 appears, and the car's name is shown.
        shows(shops, "KD 7.500");
        assertEquals("SUV 5", ((TextView) shops.findViewById(R.id.tvcarname)).getText().toString());

        shops.findViewById(R.id.cardlocation).performClick();
        Activity location = Screen.launch(SelectLocation_CarWash_inside.class, shadowOf(shops).peekNextStartedActivity());
        shows(location, "Kuwait City");
        Screen.click(root(location), "Kuwait City");
        result(shops, location);
        // Kuwait City's list leaves out one of the two shops and keeps the other, with the new
        // location shown.
        Screen.waitUntil(() -> !Screen.texts(root(shops)).contains("Blue Drop"));
        assertTrue(Screen.texts(root(shops)).containsAll(List.of("Shiny Wash", "Kuwait City")));
    }

    @Test
    public void aFavouriteIsKeptForTheUserAndTheRegisteredCarPickerChangesTheCar() {
        // Login is needed here: the favourite is stored under user "1", and the car card then
        // opens the registered-car picker instead of SelectCarType_inside.
        Screen.login();
        CarWashMain shops = shops();
        shows(shops, "Blue Drop");
        shops.findViewById(R.id.ivfavorarte).performClick();
        Screen.waitUntil(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite toggles: a first tap adds id "1" to the user's list and a second tap
        // removes it, each time with its own toast.
        assertTrue(carwash().getAsJsonObject("favourites").getAsJsonArray("1").contains(new JsonPrimitive("1")));
        shops.findViewById(R.id.ivfavorarte).performClick();
        Screen.waitUntil(() -> "Removed from your favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(carwash().getAsJsonObject("favourites").getAsJsonArray("1").contains(new JsonPrimitive("1")));

        shops.findViewById(R.id.cardcar).performClick();
        Activity cars = Screen.launch(Select_car_register_inside_.class, shadowOf(shops).peekNextStartedActivity());
        shows(cars, "Toyota Corolla");
        Screen.click(root(cars), "Toyota Corolla");
        result(shops, cars);
        // The registered Toyota Corolla reprices the list to KD 3.000.
        shows(shops, "KD 3.000");
        assertEquals("Toyota Corolla", ((TextView) shops.findViewById(R.id.tvcarname)).getText().toString());
    }
}
