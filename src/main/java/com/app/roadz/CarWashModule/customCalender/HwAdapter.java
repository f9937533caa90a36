package com.app.roadz.CarWashModule.customCalender;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.roadz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The month grid of the calendar screens: six weeks of day cells around the month that the given
 * calendar shows, from the first day of the week before the month's first day. Days of other
 * months and past days are greyed, and today is marked.
 */
public class HwAdapter extends BaseAdapter {

    /** One yyyy-MM-dd date per grid cell, in grid order. */
    public static List<String> day_string = new ArrayList<>();

    private final Activity context;
    private final GregorianCalendar month;
    private final ArrayList<HomeCollection> date_collection_arr;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** The day of the month of each cell. */
    private final List<Integer> days = new ArrayList<>();

    /** The month calendar is kept, not copied, so refreshDays follows its changes; the last argument is not used here. */
    public HwAdapter(Activity context, GregorianCalendar month, ArrayList<HomeCollection> date_collection_arr, String id) {
        this.context = context;
        this.month = month;
        this.date_collection_arr = date_collection_arr;
        refreshDays();
    }

    /** Fills day_string for the month the calendar shows now. */
    public void refreshDays() {
        day_string = new ArrayList<>();
        days.clear();
        GregorianCalendar day = (GregorianCalendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int before = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, before == 0 ? -7 : -before);
        for (int i = 0; i < 42; i++) {
            day_string.add(format.format(day.getTime()));
            days.add(day.get(Calendar.DAY_OF_MONTH));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public int getCount() {
        return day_string.size();
    }

    @Override
    public Object getItem(int position) {
        return day_string.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String date = day_string.get(position);
        String today = format.format(new Date());
        boolean inMonth = date.startsWith(format.format(month.getTime()).substring(0, 8));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setBackgroundColor(Color.TRANSPARENT);
        cell.setText(String.valueOf(days.get(position)));
        cell.setTextColor(!inMonth || date.compareTo(today) < 0 ? Color.LTGRAY
                : date.equals(today) ? context.getResources().getColor(R.color.colorAccent) : Color.BLACK);
        return cell;
    }

    /** The collection's entries on the date (yyyy-MM-dd). */
    public List<HomeCollection> getPositionList(String date, Activity act, Map<String, String> options) {
        List<HomeCollection> entries = new ArrayList<>();
        for (HomeCollection entry : date_collection_arr) {
            if (entry.date.equals(date)) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
