/*
 * Loads the car types for a location from the server, lets the user pick one, and holds Next back
 * until the terms box is checked. The terms link opens the static terms page. Next then starts the
 * appointment picker with the car and location in the intent. A refused request shows the server's
 * message as a toast.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.modules.Setting.StaticDataActivity;
import com.app.roadz.modules.Setting.StaticDataActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectCarTypeTest extends CarWashScreens {

    @Test
    public void typesComeFromTheServerAndNextWaitsForTheAcceptedTerms() {
        SelectCarType type = Screen.launch(SelectCarType.class, new Intent()
                .putExtra("locationId", "3").putExtra("locationname", "Salmiya"));
        shows(type, "SUV 7");
        Screen.click(root(type), "SUV 7");
        type.findViewById(R.id.nextBtn).performClick();
        // With the terms unchecked, Next only shows a toast and starts no activity.
        assertEquals(type.getString(R.string.your_string_here), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(type).getNextStartedActivity());

        type.findViewById(R.id.terms).performClick();
        Intent terms = shadowOf(type).getNextStartedActivity();
        assertEquals(StaticDataActivity_.class.getName(), terms.getComponent().getClassName());
        // The terms page is picked by the "Type" extra set to StaticDataActivity.TERMS.
        assertEquals(StaticDataActivity.TERMS, terms.getIntExtra("Type", 0));

        ((CheckBox) type.findViewById(R.id.checkbox)).setChecked(true);
        type.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(Select_Appointment.class.getName(), next.getComponent().getClassName());
        assertEquals("SUV 7", next.getStringExtra("carname"));
        assertEquals("3", next.getStringExtra("carId"));
        assertEquals("3", next.getStringExtra("locationId"));
        // This screen passes tag "1" on to the appointment picker.
        assertEquals("1", next.getStringExtra("tag"));
    }

    @Test
    public void aFailingServerShowsItsMessage() {
        // refuse makes the backend reject this route, and the toast then shows its "Not found"
        // message.
        backend.refuse("POST /roadz28/api/carwash/cartype");
        Screen.launch(SelectCarType.class, new Intent().putExtra("locationId", "3"));
        Screen.waitUntil(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
