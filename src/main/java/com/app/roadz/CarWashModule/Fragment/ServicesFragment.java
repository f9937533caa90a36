/*
 * Shows a vendor's car wash services in a list, using the vendorId fragment argument. Start-up
 * sends that id and the app language to the vendor services request and shows a blocking progress
 * dialog until the callback runs. On a "200" response with items, mainservicelist is pointed at
 * the response list and an outer adapter is attached. That adapter reads the list by position, and
 * each row holds a collapsible section with a nested adapter. The nested adapter always reports
 * four rows.
 */
package com.app.roadz.CarWashModule.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.Company_Profile_ServiceModel;
import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesFragment extends Fragment {
    RecyclerView recycler_Car_Wash_Services;
    /**
     * Shared between the response callback, which replaces it, and Service_Adapter, which reads it
     * by position for names and row count.
     */
    List<Company_Profile_ServiceModel.Items> mainservicelist=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        init(view);
        return view;
    }

    /**
     * Requires arguments holding "vendorId"; if the fragment was created without arguments,
     * getArguments() returns null and both reads throw before any request is sent.
     */
    private void init(View view) {

        recycler_Car_Wash_Services=view.findViewById(R.id.recycler_Car_Wash_Services);
        Log.d("qwertyuio",getArguments().getString("vendorId")+"____321__");
        Map<String, String> param = new HashMap<>();
        param.put("lng", MainApplication.getLang(getActivity()));
        param.put("vendorId", getArguments().getString("vendorId"));
        GetComapnyServiceAPI(param);


    }



    /**
     * The dialog is not cancelable, so the screen stays blocked until Retrofit calls back. Each of
     * the two callbacks dismisses it first.
     */
    public void GetComapnyServiceAPI(Map<String, String> params) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().vendorservices(params).enqueue(new Callback<Company_Profile_ServiceModel>() {
            @Override
            public void onResponse(Call<Company_Profile_ServiceModel> call, Response<Company_Profile_ServiceModel> response) {
                // Dismissing before any checks closes the dialog even when the body is null or the
                // code is not "200"; those cases leave the list and screen as they were.
                pDialog.dismiss();
                Company_Profile_ServiceModel mainModel = response.body();
                if (mainModel != null) {

                    // The code is compared as a string, so only the exact text "200" counts as
                    // success.
                    if (mainModel.getCode().equals("200")) {

                        mainservicelist.clear();
                        // The field now refers to the response's own list object, so the adapter
                        // created below sees exactly these items.
                        mainservicelist=mainModel.getItems();

                        // With zero items no adapter is attached, so the recycler keeps showing
                        // whatever it had before, which at first is nothing.
                        if(mainservicelist.size()>0){
                            Service_Adapter service_adapter=new Service_Adapter();
                            recycler_Car_Wash_Services.setAdapter(service_adapter);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<Company_Profile_ServiceModel> call, Throwable t) {
                pDialog.dismiss();
                // Network or parsing failures only log the message and show the app's generic
                // error toast; the list is not touched.
                Log.d("response", "gh" + t.getMessage());
                MainApplication.ErrorToast();
            }
        });

    }


    /**
     * An inner class, so it reads the enclosing fragment's mainservicelist directly rather than
     * holding its own copy.
     */
    public class Service_Adapter extends RecyclerView.Adapter<Service_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_carwash_service_profile, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.tvservice_name.setText(mainservicelist.get(position).getCarwashservicename());

           List<Company_Profile_ServiceModel.Items> services=new ArrayList<>();


            // A fresh nested adapter is created on every bind, including binds of recycled rows.
            Car_Wash_inner_Adapter car_wash_inner_adapter=new Car_Wash_inner_Adapter();
            holder.recycler_Car_Wash_inner_Services.setAdapter(car_wash_inner_adapter);
            // Each service starts collapsed, also in a recycled row.
            holder.llrecyclerview.setVisibility(View.GONE);
            holder.llopen_close.setImageResource(R.drawable.ic_lower);

            // The listener is set again on every bind, replacing the one from the row's previous
            // position.
            holder.llopen_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The arrow and the expanded state are read from the view itself.
                    if(holder.llrecyclerview.getVisibility() == View.VISIBLE){
                        holder.llrecyclerview.setVisibility(View.GONE);
                        holder.llopen_close.setImageResource(R.drawable.ic_lower);
                    }else{
                        holder.llopen_close.setImageResource(R.drawable.ic_uppor);
                        holder.llrecyclerview.setVisibility(View.VISIBLE);
                    }



                }
            });


        }
        @Override
        public int getItemCount() {
            // Follows the current size of the fragment's list, which is the list assigned just
            // before this adapter was attached.
            return mainservicelist.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so an item's id changes if the list is replaced with a
            // different order.
            return position;
        }

        /**
         * Looks up the row's views once, so binding does not repeat findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final RecyclerView recycler_Car_Wash_inner_Services;
            private final ImageView llopen_close;
            private final LinearLayout llrecyclerview;
            private final TextView tvservice_name;


            public MyViewHolder(View itemView) {
                super(itemView);

                recycler_Car_Wash_inner_Services=itemView.findViewById(R.id.recycler_Car_Wash_inner_Services);
                llopen_close=itemView.findViewById(R.id.llopen_close);
                llrecyclerview=itemView.findViewById(R.id.llrecyclerview);
                tvservice_name=itemView.findViewById(R.id.tvservice_name);



            }
        }





    }


    public class Car_Wash_inner_Adapter extends RecyclerView.Adapter<Car_Wash_inner_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_carwash_inner_service_profile, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        }
        @Override
        public int getItemCount() {
            // Always four rows, whatever the outer item is.
            return 4;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each inner row looks up a view with the same id as the outer row's nested recycler.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final RecyclerView recycler_Car_Wash_inner_Services;

            public MyViewHolder(View itemView) {
                super(itemView);

                recycler_Car_Wash_inner_Services=itemView.findViewById(R.id.recycler_Car_Wash_inner_Services);



            }
        }

    }
}
