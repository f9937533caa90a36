/*
 * Shows a month grid calendar for choosing a day, starting at the current month. cal_month holds
 * the shown month: the previous and next buttons change it, and refreshCalendar rebuilds the grid
 * and title from it. Today's day, month and year are read once in init and limit both backward
 * paging and which days can be chosen. A tap reads the date string at that grid position from
 * HwAdapter.day_string and passes it to the adapter. Days before today in the current month are
 * ignored.
 */
package com.app.roadz.CarWashModule.customCalender;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class CustomCalenderActivity extends AppCompatActivity {

    private TextView tv_month;
    /**
     * cal_month is changed in place by the month steps and was also given to HwAdapter at
     * creation.
     */
    public GregorianCalendar cal_month, cal_month_copy;
    private HwAdapter hwAdapter;
    private RelativeLayout header;
    GridView gridview;
    String selected_date = "";
    String selected_date1 = "";
    /**
     * Today's day of the month, taken once at start-up and compared with tapped days.
     */
    int date1;
    private ImageView iv_back;
    private TextView tv_booking_status,tv_booking_person,tv_you_selected;
    private CardView card_header;
    private Button btn_change;
    private CalendarView calendarView;
    private Button btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_calender);
        init();
    }

    private void init() {
        tv_month = findViewById(R.id.tv_month);

        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();

        // Read once: for example, on 15 March 2024 date1 is 15, month is 3 (1-based) and year is
        // 2024. Later checks compare against these values.
        date1 = Integer.parseInt((String) DateFormat.format("dd", cal_month));
        int month = Integer.parseInt((String) DateFormat.format("MM", cal_month));
        int year = Integer.parseInt((String) DateFormat.format("yyyy", cal_month));

        String monthName = (String) DateFormat.format("MMMM", cal_month);
        String yearName = (String) DateFormat.format("yyyy ", cal_month);
        Log.d("kjasdhf", monthName + "asdf" + yearName);


        // The first title uses the device locale's month name without a year. Titles set later
        // come from refreshCalendar, which uses English or Arabic names.
        tv_month.setText("" + monthName);
        ImageButton previous = findViewById(R.id.ib_prev);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("asjkd",cal_month.get(GregorianCalendar.WEEK_OF_YEAR)+"");
                Log.d("asjkd",month+"");

                Log.d("asjkd",cal_month.get(GregorianCalendar.YEAR)+"");
                Log.d("asjkd",year+"");

                // "month" is 1-based, so the current month itself cannot be left backwards
                if(cal_month.get(GregorianCalendar.MONTH)>=month||cal_month.get(GregorianCalendar.YEAR)!=year){
                    // Example with today in March (month 3): if April is shown (MONTH 3), 3 >= 3
                    // passes and the calendar steps back to March. If March is shown (MONTH 2),
                    // the check fails, so paging back stops at the current month. Months of
                    // another year always pass.
                    setPreviousMonth();
                    refreshCalendar();

                }

            }
        });

        ImageButton next = findViewById(R.id.Ib_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MONTH is 0-based, so this blocks paging forward only when June (5) of 2018 is
                // shown.
                if (cal_month.get(GregorianCalendar.MONTH) != 5||cal_month.get(GregorianCalendar.YEAR)!=2018) {
                    setNextMonth();
                    refreshCalendar();
                }

            }
        });

        gridview = findViewById(R.id.gv_calendar);

        // Replaces the shared static list on every init. Constructor order puts "" in status and
        // "already_booked" in name.
        HomeCollection.date_collection_arr = new ArrayList<HomeCollection>();
        HomeCollection.date_collection_arr.add( new  HomeCollection("","SAR 800","","already_booked","",""));

        hwAdapter = new HwAdapter(this, cal_month, HomeCollection.date_collection_arr,"78");

        gridview.setAdapter(hwAdapter);


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                // Grid positions index the adapter's static day list; each entry must parse as
                // yyyy-MM-dd.
                String selectedGridDate = HwAdapter.day_string.get(position);
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format1.parse(selectedGridDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String strdate = new SimpleDateFormat("MM-dd-yyyy").format(date);
                Log.d("dhfjfdjkha", date.getDate() + "");
                // Day of the month of the tapped date, e.g. 9 for 2024-03-09.
                Integer i = date.getDate();

                // The 0-based MONTH plus one is compared with the 1-based "month". When the shown
                // month is today's month of this year, only days from date1 onward are passed on.
                if(cal_month.get(GregorianCalendar.MONTH) + 1 == month && cal_month.get(GregorianCalendar.YEAR) == year){
                    // Example: today is the 15th and the current month is shown; tapping the 10th
                    // does nothing, while the 15th or any later day is passed on.
                    if (i >= date1) {


                        ((HwAdapter) parent.getAdapter()).getPositionList(selectedGridDate, CustomCalenderActivity.this,new HashMap<>());

                    }
                }else{

                    ((HwAdapter) parent.getAdapter()).getPositionList(selectedGridDate, CustomCalenderActivity.this,new HashMap<>());
                }


            }

        });

    }



    /**
     * At the last month, moves to January of the next year on the 1st. Otherwise it moves one
     * month on, to the same day or the new month's last day, so no month is skipped.
     */
    protected void setNextMonth() {
        // Gregorian months run 0 to 11, so the first branch fires in December: 10 December 2023
        // becomes 1 January 2024.
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1), cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
        }else {
            cal_month.add(GregorianCalendar.MONTH, 1);

        }
    }

    /**
     * Mirrors setNextMonth: in January it jumps to December of the previous year on the 1st.
     * Otherwise add clamps the day, so 31 March 2024 becomes 29 February 2024.
     */
    protected void setPreviousMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1), cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, -1);
        }
    }



    /**
     * Must run after cal_month changes. Days are rebuilt before the grid is told to redraw, so the
     * redraw reads the new month's days.
     */
    public void refreshCalendar() {
        hwAdapter.refreshDays();
        hwAdapter.notifyDataSetChanged();

        // The English name, which the branches below compare, whatever the device's language.
        String monthName=new SimpleDateFormat("MMMM", Locale.ENGLISH).format(cal_month.getTime());
        // The "yyyy " pattern leaves a trailing space, e.g. "2024 ", which is appended to the
        // Arabic titles.
        String yearName=(String) DateFormat.format("yyyy ", cal_month);
        Log.d("kjasdhf", monthName+"asdf"+ yearName);
        // The Arabic names replace the English month names only when the app speaks Arabic.
        if (!MainApplication.ISlocaleArabic(this)) {
            // Outside Arabic the title is the English month name alone, with no year.
            tv_month.setText(monthName);
        } else if(monthName.equals("January")){
            tv_month.setText("كانون الثاني"+yearName);
        }else if(monthName.equals("February")){
            tv_month.setText("شهر فبراير "+yearName);
        }else if(monthName.equals("March")){
            tv_month.setText( " مارس"+yearName);
        }else if(monthName.equals("April")){
            tv_month.setText( " أبريل"+yearName);
        }else if(monthName.equals("May")){
            tv_month.setText( " مايو"+yearName);
        }else if(monthName.equals("June")){
            tv_month.setText( " يونيو"+yearName);
        }else if(monthName.equals("July")){
            tv_month.setText( " يوليو"+yearName);
        }else if(monthName.equals("August")){
            tv_month.setText( " أغسطس"+yearName);
        }else if(monthName.equals("September")){
            tv_month.setText( " سبتمبر"+yearName);
        }else if(monthName.equals("October")){
            tv_month.setText( "اكتوبر "+yearName);
        }else if(monthName.equals("November")){
            tv_month.setText( "شهر نوفمبر "+yearName);
        }else if(monthName.equals("December")){
            tv_month.setText( "ديسمبر"+yearName);
        }
    }


    /**
     * Only the superclass runs here; the static lists in HomeCollection and HwAdapter are left as
     * they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
