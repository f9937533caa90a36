/*
 * Lets the user pick a day on a month grid and then one time slot fetched from the server for that
 * day, and hands the choice on. init wires the views, builds the grid adapter over cal_month and
 * loads today's slots. Each tap on a grid day calls GetTimeSltoAPI, which replaces
 * timeSlotModelList, the list the inner adapter reads, and resets timeslotId. Tapping a slot
 * stores its id, label and start time in activity fields. The continue button reads those fields
 * and either starts CarWashMain or returns them to the caller, depending on the "tag" extra.
 */
package com.app.roadz.CarWashModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.TimeSlotModel;
import com.app.roadz.CarWashModule.customCalender.HomeCollection;
import com.app.roadz.CarWashModule.customCalender.HwAdapter;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Select_Appointment extends BaseActivity {
    private ImageView iv_back;
    String selected_date = "";
    private Button btn_continue;
    RecyclerView recycler_carType;
    FrameLayout nextBtn;
    private TextView tv_booking_status, tv_booking_person, tv_you_selected, tvdate_name;
    private Button btn_change;
    private TextView tv_month;
    private CardView card_header;
    private RelativeLayout header;
    public GregorianCalendar cal_month, cal_month_copy;
    private HwAdapter hwAdapter;
    private CalendarView calendarView;
    Select_Appointment_Adapter select_appointment_adapter;
    GridView gridview;
    String selected_date1 = "";
    List<Datemodel> datemodelArrayList = new ArrayList<>();
    int  date1 ;
    private RelativeLayout rlerror;


    String timeslotId="0";
    String timeslot="0";
    String from_time="0";
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language from MainApplication.getLang, so resources on
        // this screen resolve in the app's chosen language rather than the device default.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__appointment);
        init();
    }

    /**
     * Does all the setup, and ends with a slot request for today, so the list is filled before the
     * user taps any day.
     */
    private void init() {

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler_carType = findViewById(R.id.recycler_carType);
        nextBtn = findViewById(R.id.nextBtn);
        tvdate_name = findViewById(R.id.tvdate_name);
        rlerror = findViewById(R.id.rlerror);


        // Created once; it is attached to the RecyclerView only when a response actually contains
        // slots.
        select_appointment_adapter = new Select_Appointment_Adapter();
        datemodelArrayList.clear();

        tv_month = findViewById(R.id.tv_month);
        // cal_month is the month shown. The same object is handed to HwAdapter, so setNextMonth
        // and setPreviousMonth change it in place and refreshCalendar rebuilds the grid from it.
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();
         // date1 holds today's day of month (1 to 31).
         date1 = Integer.parseInt((String) DateFormat.format("dd",  cal_month));

      // Fixed when the screen is created and final so the back-arrow listener can capture them;
      // they mark the earliest month the user can page back to.
      final   int currentMonth = Integer.parseInt((String) DateFormat.format("MM",  cal_month));
       final    int currentYear = Integer.parseInt((String) DateFormat.format("yyyy",  cal_month));
        String month_name = (String) android.text.format.DateFormat.format("MMMM", cal_month);
        String year = (String) android.text.format.DateFormat.format("yyyy ", cal_month);
        Log.d("kjasdhf", month_name + "asdf" + year);
        tv_month.setText("" + month_name);
        ImageButton previous = findViewById(R.id.ib_prev);
        previous.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("asjkd", "" + cal_month.get(Calendar.WEEK_OF_YEAR));
                Log.d("asjkd", "" + currentMonth);
                Log.d("asjkd", "" + cal_month.get(Calendar.YEAR));
                Log.d("asjkd", "" + currentYear);

                // Calendar.MONTH is zero-based while currentMonth is one-based
                if ((cal_month.get(Calendar.MONTH) >= currentMonth) || cal_month.get(Calendar.YEAR) != currentYear ) {
                    // Worked example: with today in March, currentMonth is 3. Showing March gives
                    // MONTH 2, so 2 >= 3 fails and the tap does nothing. Showing April gives MONTH
                    // 3, which passes and pages back to March.
                    setPreviousMonth();
                    refreshCalendar();

                }
            }
        });

        ImageButton next = findViewById(R.id.Ib_next);
        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (((cal_month.get(cal_month.MONTH) == 5) && (cal_month
                        .get(cal_month.YEAR)) == 2018)) {
                } else {
                    setNextMonth();
                    refreshCalendar();
                }
            }
        });

        gridview = findViewById(R.id.gv_calendar);
        nextBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // "0" means no slot has been picked; each slot answer resets it, and a tapped slot
                // replaces it with its id.
                if(!timeslotId.equals("0")) {
                // The launching Intent must carry a "tag" extra, since equals is called on it
                // directly. With tag "1", the location and car extras are copied forward alongside
                // the chosen date and slot.
                if(getIntent().getStringExtra("tag").equals("1")) {
                    startActivity(new Intent(Select_Appointment.this, CarWashMain.class)
                    .putExtra("locationId",getIntent().getStringExtra("locationId"))
                    .putExtra("locationname",getIntent().getStringExtra("locationname"))
                    .putExtra("carname",getIntent().getStringExtra("carname"))
                    .putExtra("carId",getIntent().getStringExtra("carId"))
                    .putExtra("tag","1")
                    .putExtra("date",selected_date)
                    .putExtra("from_time",from_time)
                        .putExtra("timeslot",timeslot)
                        .putExtra("timeslotID",timeslotId)
                    );
                }else {
                    // For any other tag, the screen is assumed to be opened for a result, so the
                    // same date and slot values go back under the same keys and the screen closes.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("date",selected_date);
                    returnIntent.putExtra("timeslot",timeslot);
                    returnIntent.putExtra("timeslotID",timeslotId);
                    returnIntent.putExtra("from_time",from_time);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                }else{
                    Toast.makeText(Select_Appointment.this,"Please select any time slot",Toast.LENGTH_LONG).show();
                }
            }
        });


        // date_collection_arr is a static list shared with the calendar code. It is replaced here
        // with a single entry before HwAdapter is built, so the adapter sees only this entry.
        HomeCollection.date_collection_arr = new ArrayList<HomeCollection>();


        HomeCollection.date_collection_arr.add( new HomeCollection( "", "SAR 800","","already_booked","",""));


        hwAdapter = new HwAdapter(this, cal_month, HomeCollection.date_collection_arr,"78");
        gridview.setAdapter(hwAdapter);

        gridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                v.setBackgroundResource(R.drawable.rounded_calender);


                // day_string is HwAdapter's static list with one string per grid cell, expected in
                // yyyy-MM-dd form since it is parsed with that pattern below.
                String selectedGridDateNew = HwAdapter.day_string.get(position);

                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateAddnew = null;
                try {
                    dateAddnew = newFormat.parse(selectedGridDateNew);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String date_month_year = new SimpleDateFormat("yyyy-MM-dd").format(dateAddnew);
                Log.d("dhfjfdjkha",selectedGridDateNew+"+");
                Log.d("dhfjfdjkha",dateAddnew+"_");
                Log.d("dhfjfdjkha",date1+")");
                Log.d("dhfjfdjkha",""+date_month_year);


                // Today is formatted in the same zero-padded yyyy-MM-dd pattern, so comparing
                // strings orders them by date. For example, month "09" sorts before "10", where an
                // unpadded "9" would sort after "1".
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // Days before today are not bookable: they change nothing.
                if (selectedGridDateNew.compareTo(format) < 0) {
                    return;
                }
                // Only reached for today or later, so selected_date never holds a past day.
                selected_date = selectedGridDateNew;
                if (selectedGridDateNew.equals(format)) {
                    tvdate_name.setText(getResources().getString(R.string.today));

                }else {
                    tvdate_name.setText(""+selectedGridDateNew);

                }




                // Slots are requested for the tapped date with an empty vendorId.
                Map<String, String> options = new HashMap();
                options.put("date", "" + selectedGridDateNew);
                options.put("vendorId", "");

                GetTimeSltoAPI(options);

                ((HwAdapter) parent.getAdapter()).getPositionList(selectedGridDateNew,
                        Select_Appointment.this,options);


            }
        });

            // selected_date is preset to today, so pressing continue without tapping a day submits
            // today's date with the chosen slot.
            String  currentDateTime  = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            selected_date = currentDateTime;

            Map<String, String> options = new HashMap();
            options.put("date", "" + currentDateTime);
            options.put("vendorId", "");
            System.out.println("Current time => " + currentDateTime);

            GetTimeSltoAPI(options);


    }

    /**
     * Shows a progress dialog that cannot be cancelled, then sends the slot request asynchronously
     * through Retrofit; on Android its callbacks arrive on the main thread. Both callbacks dismiss
     * the dialog, so the screen stays blocked until an answer or failure arrives.
     */
    public void GetTimeSltoAPI( Map<String, String> options){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Select_Appointment.this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        sweetAlertDialog.setTitleText("");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        Call<TimeSlotModel> call = ApisCarWash.getAPIService().gettimeslot(options);
        call.enqueue(new Callback<TimeSlotModel>() {
            @Override
            public void onResponse(Call<TimeSlotModel> call, Response<TimeSlotModel> response) {
                sweetAlertDialog.dismiss();
                TimeSlotModel addressModel = response.body();
                if (addressModel != null) {
                    // Only the code "200" counts as success. Any other code, or a missing body,
                    // shows the rlerror view and hides the slot list.
                    if (addressModel.getCode().equals("200")) {

                        // The adapter reads the outer field timeSlotModelList on every call, so
                        // swapping the reference is enough for it to see the new day's slots
                        // without a new adapter.
                        timeSlotModelList.clear();
                        // A slot picked on another date does not carry over.
                        timeslotId = "0";
                        timeSlotModelList = addressModel.getItems();



                        if (timeSlotModelList.size()>0){

                            // Clears every selection flag so no slot appears chosen, matching
                            // timeslotId having just gone back to "0".
                            for (int i = 0 ; i<timeSlotModelList.size(); i++ ){
                                timeSlotModelList.get(i).setIsslected(false);
                            }


                            // Setting the adapter again makes the RecyclerView rebind all rows
                            // from the newly assigned list.
                            recycler_carType.setAdapter(select_appointment_adapter);
                            rlerror.setVisibility(View.GONE);
                            recycler_carType.setVisibility(View.VISIBLE);
                        }else{
                            rlerror.setVisibility(View.VISIBLE);
                            recycler_carType.setVisibility(View.GONE);
                        }


                    } else {
                        rlerror.setVisibility(View.VISIBLE);
                        recycler_carType.setVisibility(View.GONE);



                    }
                } else {

                    rlerror.setVisibility(View.VISIBLE);
                    recycler_carType.setVisibility(View.GONE);


                }
            }

            @Override
            public void onFailure(Call<TimeSlotModel> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }


    /**
     * Written by the response callback and read by the slot adapter. Each successful response
     * replaces it as a whole.
     */
    List<TimeSlotModel.Items> timeSlotModelList = new ArrayList<>();
   /**
    * Single-choice list of slots. Row appearance comes solely from each item's isslected flag, and
    * a tap moves that flag and records the choice in the activity.
    */
   public class Select_Appointment_Adapter extends RecyclerView.Adapter<Select_Appointment_Adapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Select_Appointment.this).inflate(R.layout.list_select_date,parent,false);
            return new Select_Appointment_Adapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Select_Appointment_Adapter.MyViewHolder holder, int position) {

            // A selected row gets the filled background and white text; the others get the plain
            // background and accent-colored text. Both branches set both properties, so recycled
            // rows never keep a stale look.
            if (timeSlotModelList.get(position).getIsslected()){
                holder.rlmain.setBackground(getDrawable(R.drawable.btn_bg_date_select));
                holder.tvdate.setTextColor(Color.WHITE);
            }else {
                holder.rlmain.setBackground(getDrawable(R.drawable.btn_bg_date));
                holder.tvdate.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            holder.tvdate.setText(timeSlotModelList.get(position).getFrom_time()+"-"+timeSlotModelList.get(position).getTo_time());




            // position is captured when the row is bound. The full list refresh that follows
            // rebinds every row, so each listener gets the current position again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag before setting one keeps at most one slot selected.
                    for (int i = 0 ; i<timeSlotModelList.size();i++){
                        timeSlotModelList.get(i).setIsslected(false);


                    }

                    timeSlotModelList.get(position).setIsslected(true);
                    // The label joins start and end with a dash, for example "10:00" and "11:00"
                    // become "10:00-11:00". The continue button sends it as the "timeslot" extra.
                    timeslot= timeSlotModelList.get(position).getFrom_time()+"-"+timeSlotModelList.get(position).getTo_time();
                    from_time= timeSlotModelList.get(position).getFrom_time();

                    // Any id other than "0" lets the continue button proceed.
                    timeslotId= timeSlotModelList.get(position).getId();
                    // The refresh is posted to the RecyclerView so it runs after the current click
                    // handling has finished, not while the tapped row is still dispatching its
                    // event.
                    recycler_carType.post(new Runnable() {
                        @Override
                        public void run() {
                            select_appointment_adapter.notifyDataSetChanged();

                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            return timeSlotModelList.size();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        public  class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvdate;
            private final RelativeLayout rlmain;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvdate=itemView.findViewById(R.id.tvdate);
                rlmain=itemView.findViewById(R.id.rlmain);


            }

        }
    }

    /**
     * Moves cal_month forward one month, to the same day or the month's last day, so the 31st
     * skips no month. The last month (MONTH 11) wraps to MONTH 0 of the next year on day 1.
     */
    protected void setNextMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1),
                    cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, 1);
        }

    }

    /**
     * Mirrors setNextMonth. The first month (MONTH 0) wraps to the last month of the previous year
     * on day 1. Any other month uses add(-1), which keeps the day or clamps it to the shorter
     * month's last day, so the 31st of a 31-day month lands on the 30th of a 30-day month.
     */
    protected void setPreviousMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1),
                    cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, -1);
        }
    }

    /**
     * Must run after cal_month has moved. HwAdapter rebuilds its day cells from cal_month, the
     * grid is told to redraw, and the header shows the new month's name.
     */
    public void refreshCalendar() {
        hwAdapter.refreshDays();
        hwAdapter.notifyDataSetChanged();
        String month_name = (String) android.text.format.DateFormat.format("MMMM", cal_month);
        String year = (String) android.text.format.DateFormat.format("yyyy ", cal_month);
        Log.d("kjasdhf", month_name + "asdf" + year);
        tv_month.setText(month_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Holds a date string and a selection flag that starts as false; datemodelArrayList has this
     * element type and is emptied in init.
     */
    public class Datemodel {
        String date ;
        Boolean isslected = false;


        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Boolean getIsslected() {
            return isslected;
        }

        public void setIsslected(Boolean isslected) {
            this.isslected = isslected;
        }
    }


}
