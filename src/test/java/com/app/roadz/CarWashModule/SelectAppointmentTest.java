/*
 * Drives the date and slot picker: month paging, tapping a calendar day, and loading that day's
 * time slots. It checks that only a slot picked on the shown day is passed on to the shop list.
 * Past days and months cannot be chosen, and paging forward from a 31st lands in the following
 * month. The stand-alone month calendar screen is checked for the same paging.
 */
package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;
import static com.app.roadz.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.app.roadz.CarWashModule.customCalender.CustomCalenderActivity;
import com.app.roadz.CarWashModule.customCalender.HwAdapter;
import com.app.roadz.R;
import com.app.roadz.Screen;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectAppointmentTest extends CarWashScreens {

    /** Waits until no progress shows: the slots asked for have come. */
    private static void answered() {
        // A null latest dialog also counts as answered, which covers a screen that never showed a
        // progress dialog.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the grid cell of the date, as a user does, once earlier slots have come. */
    static void tap(GridView grid, String date) {
        answered();
        int position = HwAdapter.day_string.indexOf(date);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        answered();
    }

    @Test
    public void aDayOfANextMonthShowsItsSlotsAndThePickedSlotGoesOnToTheShops() {
        Select_Appointment appointment = Screen.launch(Select_Appointment.class, new Intent()
                .putExtra("locationId", "3").putExtra("locationname", "Salmiya")
                .putExtra("carname", "SUV 7").putExtra("carId", "3").putExtra("tag", "1"));
        String month = text(appointment, R.id.tv_month);
        appointment.findViewById(R.id.Ib_next).performClick();
        assertNotEquals(month, text(appointment, R.id.tv_month));
        // Day 14 of next month always exists and lies in the future, so its slots can load.
        tap(appointment.findViewById(R.id.gv_calendar), LocalDate.now().plusMonths(1).withDayOfMonth(14).toString());
        shows(appointment, "12:00-14:00");
        // A slot picked on the 14th, followed by a switch to the 15th, sets up the check that a
        // slot picked on another day is not carried over.
        Screen.click(root(appointment), "08:00-10:00");
        String day = LocalDate.now().plusMonths(1).withDayOfMonth(15).toString();
        tap(appointment.findViewById(R.id.gv_calendar), day);
        assertEquals(day, text(appointment, R.id.tvdate_name));
        appointment.findViewById(R.id.nextBtn).performClick();
        assertEquals("a slot of another day does not count", "Please select any time slot", ShadowToast.getTextOfLatestToast());

        Screen.click(root(appointment), "12:00-14:00");
        appointment.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(appointment).getNextStartedActivity();
        assertEquals(CarWashMain.class.getName(), next.getComponent().getClassName());
        assertEquals(day, next.getStringExtra("date"));
        // The 12:00-14:00 slot has id "2", and the intent carries it together with the date, the
        // car and the location.
        assertEquals("2", next.getStringExtra("timeslotID"));
        assertEquals("12:00-14:00", next.getStringExtra("timeslot"));
        assertEquals("3", next.getStringExtra("carId"));
        assertEquals("Salmiya", next.getStringExtra("locationname"));
    }

    @Test
    public void pastDaysAndMonthsAreNotBookableAndNextNeedsASlot() {
        // This launch passes no location or car extras, only tag "2".
        Select_Appointment appointment = Screen.launch(Select_Appointment.class, new Intent().putExtra("tag", "2"));
        String month = text(appointment, R.id.tv_month);
        appointment.findViewById(R.id.ib_prev).performClick();
        // Going back from the current month is refused, so the label does not change.
        assertEquals(month, text(appointment, R.id.tv_month));

        tap(appointment.findViewById(R.id.gv_calendar), LocalDate.now().minusDays(1).toString());
        // Yesterday's cell is ignored and the date label keeps the "today" text.
        assertEquals(appointment.getString(R.string.today), text(appointment, R.id.tvdate_name));
        appointment.findViewById(R.id.nextBtn).performClick();
        assertEquals("Please select any time slot", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(appointment).getResultIntent());

        // From the 31st, next shows the month after, not the one past it.
        appointment.cal_month.set(2027, Calendar.JANUARY, 31);
        appointment.findViewById(R.id.Ib_next).performClick();
        assertEquals("February", text(appointment, R.id.tv_month));
    }

    @Test
    public void theMonthCalendarWorksOnItsOwn() {
        // Checks that the calendar pages forward and back, and handles a 31st, without the
        // appointment screen around it.
        CustomCalenderActivity calendar = Screen.launch(CustomCalenderActivity.class, new Intent());
        String month = text(calendar, R.id.tv_month);
        tap(calendar.findViewById(R.id.gv_calendar), LocalDate.now().toString());
        calendar.findViewById(R.id.Ib_next).performClick();
        // The expected month name is in English, so the label is compared as the English full
        // month name.
        assertEquals(LocalDate.now().plusMonths(1).getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH),
                text(calendar, R.id.tv_month));
        calendar.findViewById(R.id.ib_prev).performClick();
        assertEquals(month, text(calendar, R.id.tv_month));
        calendar.cal_month.set(2027, Calendar.JANUARY, 31);
        calendar.findViewById(R.id.Ib_next).performClick();
        assertEquals("February", text(calendar, R.id.tv_month));
    }
}
