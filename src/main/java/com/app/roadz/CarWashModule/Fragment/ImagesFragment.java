/*
 * Loads a vendor's image groups from the server and shows them as a list; tapping a group opens a
 * detail screen for that group's sub images. init builds the request from the vendorId argument
 * and the app language. The callback swaps the fetched list into imagelist and attaches the
 * adapter. The adapter's click handler passes the tapped group's sub list on through addFragment.
 */
package com.app.roadz.CarWashModule.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.Compay_profile_image_Model;
import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagesFragment extends Fragment {
    RecyclerView recycler_Order_History;
    /**
     * Replaced wholesale by the server's list on a successful response; the adapter reads from
     * this field, so it shows whatever list was last assigned.
     */
    List<Compay_profile_image_Model.Items> imagelist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        init(view);
        return view;
    }

    /**
     * Requires arguments holding a "vendorId" string; the request is sent each time the view is
     * created.
     */
    private void init(View view) {
        Log.d("qwertyuio", getArguments().getString("vendorId")+"____123__");
        recycler_Order_History = view.findViewById(R.id.recycler_Order_History);
        Map<String, String> map = new HashMap<>();
        map.put("lng", MainApplication.getLang(getActivity()));
        map.put("vendorId", getArguments().getString("vendorId"));
        GetComapnyImageAPI(map);

    }


    /**
     * Shows the given fragment in the activity's R.id.frame container, with the value stored under
     * "imagelist", the key the detail screen reads. Adding the transaction to the back stack lets
     * the back button return to this list.
     */
    public void addFragment(Fragment fragment, Serializable serializable) {
        Bundle args = new Bundle();
        args.putSerializable("imagelist", serializable);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void GetComapnyImageAPI(Map<String, String> map) {
        // The user cannot cancel the progress dialog. Both the success and failure callbacks close
        // it, so the screen stays blocked until the request ends.
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        ApisCarWash.getAPIService().Compay_profile_image(map)
                .enqueue(new Callback<Compay_profile_image_Model>() {
                    @Override
                    public void onResponse(Call<Compay_profile_image_Model> call,
                                           Response<Compay_profile_image_Model> response) {
                        pDialog.dismiss();
                        Compay_profile_image_Model responseBody = response.body();
                        // The code is compared as a string. Any other code, or a missing body,
                        // leaves the list without an adapter and gives the user no message.
                        if (responseBody != null && responseBody.getCode().equals("200")) {
                            imagelist.clear();
                            imagelist = responseBody.getItems();
                            // An adapter is attached only when the list has items, so an empty
                            // result leaves the list view without one.
                            if (imagelist.size() > 0) {
                                recycler_Order_History.setAdapter(new ImageAdapter());
                            }


                        }


                    }

                    @Override
                    public void onFailure(Call<Compay_profile_image_Model> call, Throwable t) {
                        pDialog.dismiss();
                        Log.d("response", "gh" + t.getMessage());
                    }
                });
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_company_image_profile, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            try {
                Picasso.get().load(imagelist.get(position).getImage()).noFade()
                        .error(R.mipmap.ic_launcher)
                        .into(holder.ivimage);

            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONArray jsonArray = new JSONArray(imagelist.get(position).getSub());
                    // The cast succeeds only if the list object from the model implements
                    // Serializable, as ArrayList does; otherwise the tap throws
                    // ClassCastException.
                    addFragment(new ImageDetailFragment(), (Serializable) imagelist.get(position).getSub());
                }
            });

        }

        @Override
        public int getItemCount() {
            return imagelist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_header;
            private final ImageView ivimage;

            public MyViewHolder(View view) {
                super(view);
                tv_header = view.findViewById(R.id.tv_header);
                ivimage = view.findViewById(R.id.ivimage);
            }
        }
    }
}
