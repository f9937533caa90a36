package com.app.roadz.modules.Home.Request_screen_newDesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestOrderTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(8080);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private Activity guestFormFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.order_without_account));
        return Screen.follow(home);
    }

    private static void fill(Activity form, String name, String mobile, boolean terms) {
        ((EditText) form.findViewById(R.id.Full_Name_txt)).setText(name);
        ((EditText) form.findViewById(R.id.Mobile_Number_txt)).setText(mobile);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(terms);
        form.findViewById(R.id.btnInstant_Request).performClick();
    }

    @Test
    public void guestIsRegisteredAndGoesOnToTheOneTimeServices() throws Exception {
        Activity form = guestFormFromMenu();
        fill(form, "Ali Hassan", "+96566612345", true);
        Screen.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertEquals(ChooseCarsServicesActivity_instent_unregister_.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject guest = backend.state.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("Ali Hassan", guest.get("name").getAsString());
        assertEquals(guest.get("id").getAsString(), Utility.getLoginId(form));
        assertEquals(guest.get("access_token").getAsString(), MainApplication.sMyPrefs.AccessToken().get());
    }

    @Test
    public void eachMissingOrWrongFieldIsRefusedAndTermsOpenTheirPage() throws Exception {
        Activity form = guestFormFromMenu();
        fill(form, "", "+96566612345", true);
        assertEquals(form.getString(R.string.Please_Enter_Full_Name), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "", true);
        assertEquals(form.getString(R.string.Please_Enter_Mobile), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "12ab", true);
        assertEquals(form.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali 2", "+96566612345", true);
        assertEquals(form.getString(R.string.fullname), ShadowToast.getTextOfLatestToast());
        fill(form, "Ali Hassan", "+96566612345", false);
        assertEquals(form.getString(R.string.your_string_here1), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.state.getAsJsonArray("users").size());

        form.findViewById(R.id.condtion).performClick();
        Intent terms = shadowOf(form).getNextStartedActivity();
        assertEquals(StaticDataActivity_.class.getName(), terms.getComponent().getClassName());
        assertEquals(2, terms.getIntExtra("Type", 0));
    }
}
