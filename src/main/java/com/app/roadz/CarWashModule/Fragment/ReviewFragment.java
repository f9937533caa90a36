/*
 * Fetches a vendor's reviews and shows them in a vertical list, each review row holding a nested
 * list of its replies. init sends the vendorId argument and the app language to the review
 * endpoint. On a "200" code the callback stores the items and attaches the outer adapter. That
 * adapter in turn gives each row its own inner adapter over that review's replies.
 */
package com.app.roadz.CarWashModule.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.ReviewModel;
import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewFragment extends Fragment {
    RecyclerView recycler_company_review1;
    /**
     * Holds the reviews the outer adapter binds; a successful response replaces this list with the
     * server's list rather than filling it.
     */
    List<ReviewModel.Items> reviewlist = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        init(view);
        return view;
    }

    /**
     * Needs arguments holding a "vendorId" string; the request is sent each time the view is
     * created.
     */
    private void init(View view) {
        recycler_company_review1 = view.findViewById(R.id.recycler_company_review1);
        Map<String, String> map = new HashMap<>();
        map.put("vendorId", getArguments().getString("vendorId"));
        map.put("lng", MainApplication.getLang(getActivity()));
        ReviewlistApi(map);
    }


    public void ReviewlistApi(Map<String, String> map) {
        // The dialog blocks the screen and cannot be cancelled. Each callback dismisses it before
        // inspecting the body, so it closes even if the code check below throws.
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().reviewlist(map)
                .enqueue(new Callback<ReviewModel>() {
                    @Override
                    public void onResponse(Call<ReviewModel> call,
                                           Response<ReviewModel> response) {
                        pDialog.dismiss();
                        ReviewModel responseBody = response.body();
                        // A null body, which Retrofit gives for a non-2xx HTTP status, is ignored
                        // and the user sees no message.
                        if (responseBody != null) {

                            // A code other than "200" shows the server's message as a toast, also
                            // once the user has left the screen. A null code throws here instead.
                            if (responseBody.getCode().equals("200")) {
                                // clear empties the old list object, which the next line then
                                // replaces with the server's list.
                                reviewlist.clear();
                                reviewlist = responseBody.getItems();


                                // The layout manager, the fixed size flag and the adapter are set
                                // only when there is at least one review, so an empty list leaves
                                // the view with no adapter and nothing visible.
                                if (reviewlist.size() > 0) {
                                    recycler_company_review1.setHasFixedSize(true);
                                    recycler_company_review1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    recycler_company_review1.setAdapter(new OrderreviewAdapter());
                                }

                            } else {
                                Toast.makeText(recycler_company_review1.getContext(), responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }


                    }

                    @Override
                    public void onFailure(Call<ReviewModel> call, Throwable t) {
                        pDialog.dismiss();
                        Log.d("response", "gh" + t.getMessage());
                    }
                });
    }


    /**
     * Binds one row per entry in reviewlist; each row gets its own inner adapter for that review's
     * replies.
     */
    public class OrderreviewAdapter extends RecyclerView.Adapter<OrderreviewAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.review_layout, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // The reviewer's name is written into two views of the row.
            holder.tvcustomer_name.setText(reviewlist.get(position).getName());
            holder.tvname.setText(reviewlist.get(position).getName());
            holder.tvuser_comment.setText(reviewlist.get(position).getComment());

            // The creation date is shown as the raw string from the server, without formatting.
            holder.tvdate.setText(reviewlist.get(position).getCreated_at());


            // The new list made here is dropped at once, because innerList is reassigned to the
            // review's own sub list two lines below.
            List<ReviewModel.Sub> innerList = new ArrayList<>();
            innerList.clear();

            innerList = reviewlist.get(position).getSub();
            // A review without replies clears the inner list, so a recycled row shows no
            // replies of another review.
            if (reviewlist.get(position).getSub().size() > 0) {
                holder.rvinnerReviews.setAdapter(new OrderinnerreviewAdapter(innerList));
            } else {
                holder.rvinnerReviews.setAdapter(null);
            }




        }

        @Override
        public int getItemCount() {
            return reviewlist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvcustomer_name, tvname, tvuser_comment, tvdate;
            RecyclerView rvinnerReviews;

            public MyViewHolder(View view) {
                super(view);
                tvcustomer_name = view.findViewById(R.id.tvcustomer_name);
                tvname = view.findViewById(R.id.tvname);
                tvuser_comment = view.findViewById(R.id.tvuser_comment);
                tvdate = view.findViewById(R.id.tvdate);
                rvinnerReviews = view.findViewById(R.id.rvinnerReviews);
            }
        }
    }

    /**
     * Shows the replies of one review. It keeps the list it is given rather than reading
     * reviewlist, so each outer row owns a separate instance.
     */
    public class OrderinnerreviewAdapter extends RecyclerView.Adapter<OrderinnerreviewAdapter.MyViewHolder> {
        List<ReviewModel.Sub> subList;

        public OrderinnerreviewAdapter(List<ReviewModel.Sub> subList) {
            this.subList = subList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.inner_review, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row hides the reply view and gives it a click listener that does nothing, so
         * replies are shown read-only.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.tvuser_comment.setText(subList.get(position).getComment());

            holder.tvname.setText(subList.get(position).getName());

            holder.reply.setVisibility(View.GONE);
            holder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        /**
         * Counts the list handed in. The outer adapter builds this adapter only after checking
         * that the sub list has entries, so the count is at least one.
         */
        @Override
        public int getItemCount() {
            return subList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvname, tvuser_comment, reply;


            public MyViewHolder(View view) {
                super(view);
                tvname = view.findViewById(R.id.tvname);
                tvuser_comment = view.findViewById(R.id.tvuser_comment);
                reply = view.findViewById(R.id.reply);

            }
        }
    }




}
