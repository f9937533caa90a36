/*
 * Shows a vendor's review page: a header filled from intent extras (logo, name, rating count,
 * favourite flag, average rating), followed by a list of reviews fetched for the intent's
 * vendor_id. The response callback stores the reviews in the activity field reviewlist. The outer
 * adapter reads that field on every bind and count, so it always reflects whatever the field
 * points to. Each review row holds a nested RecyclerView whose own adapter gets that review's
 * reply list.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.ReviewModel;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewActivity extends BaseActivity {

    ImageView ivlogo;
    ImageView iv_fav;

    TextView tvsvendorname;
    TextView tvtotalrating;

    RatingBar rbavgrating;
    RecyclerView rvReviews;

    /**
     * Shared by the response callback, which replaces it, and OrderreviewAdapter, which indexes
     * into it; it starts empty, so the count is zero until a reply arrives.
     */
    List<ReviewModel.Items> reviewlist = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored app language to the base context before the activity resolves any
        // resources.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        rvReviews = findViewById(R.id.rvReviews);

        ImageView imgToolbarBack = findViewById(R.id.iv_back);
        imgToolbarBack.setOnClickListener(view -> finish());

        ivlogo = findViewById(R.id.ivlogo);
        iv_fav = findViewById(R.id.iv_fav);

        tvsvendorname = findViewById(R.id.tvsvendorname);
        tvtotalrating = findViewById(R.id.tvtotalrating);

        rbavgrating = findViewById(R.id.rbavgrating);

        try {
            Picasso.get()
                    .load(getIntent().getStringExtra("logo"))
                    .noFade()
                    .error(R.mipmap.ic_launcher)
                    .into(ivlogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvsvendorname.setText(getIntent().getStringExtra("vendorName"));
        // Wraps the count extra in parentheses, so "12" shows as "(12)".
        tvtotalrating.setText("(" + getIntent().getStringExtra("ratingcount") + ")");

        // Only the exact string "1" shows the filled heart; any other value shows the outline
        // heart.
        if (getIntent().getStringExtra("isfav").equals("1")) {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
        } else {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.heart));
        }

        // Indicator mode makes the bar display-only; the extra is parsed as a float, so "4.5"
        // draws four and a half stars.
        rbavgrating.setIsIndicator(true);
        rbavgrating.setRating(Float.parseFloat(getIntent().getStringExtra("rating")));

        Map<String, String> params = new HashMap<>();
        params.put("vendorId", getIntent().getStringExtra("vendor_id"));
        params.put("lng", MainApplication.getLang(this));
        // The review request is keyed by the vendor_id extra and the current language.
        ReviewlistApi(params);
    }

    public void ReviewlistApi(Map<String, String> params) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().reviewlist(params).enqueue(new Callback<ReviewModel>() {
            @Override
            public void onResponse(Call<ReviewModel> call, Response<ReviewModel> response) {
                // Dismissed before the body is checked so the dialog closes on every response,
                // including ones whose body is null.
                pDialog.dismiss();
                ReviewModel listRes = response.body();
                if (listRes != null) {
                    if (listRes.getCode().equals("200")) {
                        reviewlist.clear();
                        // The field now points at the response's list, and the adapter reads the
                        // field directly, so the rows shown are exactly these items.
                        reviewlist = (listRes.getItems());
                        // The adapter and layout manager are attached only when there is at least
                        // one review; with an empty list the RecyclerView has no adapter and shows
                        // nothing.
                        if (reviewlist.size() > 0) {
                            // Lets the RecyclerView skip re-measuring itself when the adapter's
                            // contents change.
                            rvReviews.setHasFixedSize(true);
                            rvReviews.setLayoutManager(new LinearLayoutManager(ReviewActivity.this, LinearLayoutManager.VERTICAL, false));
                            rvReviews.setAdapter(new OrderreviewAdapter());
                        }
                    } else {
                        // Any code other than "200" shows the server's message.
                        Toast.makeText(ReviewActivity.this, listRes.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Reads the activity's reviewlist field on every call instead of keeping a copy, so its count
     * and rows follow any reassignment of that field.
     */
    public class OrderreviewAdapter extends RecyclerView.Adapter<OrderreviewAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ReviewActivity.this).inflate(R.layout.review_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // The reviewer's name fills two separate views in the row layout.
            holder.tvcustomer_name.setText(reviewlist.get(position).getName());
            holder.tvname.setText(reviewlist.get(position).getName());
            holder.tvuser_comment.setText(reviewlist.get(position).getComment());
            holder.tvdate.setText(reviewlist.get(position).getCreated_at());

            List<ReviewModel.Sub> subList = new ArrayList<>();
            subList.clear();
            // subList ends up as this review's reply list, which the nested adapter below indexes
            // directly.
            subList = reviewlist.get(position).getSub();
            // A nested adapter over the replies is attached only when the review has at least one
            // reply; otherwise a recycled row drops the replies of its earlier review.
            if (reviewlist.get(position).getSub().size() > 0) {
                holder.rvinnerReviews.setAdapter(new OrderinnerreviewAdapter(subList));
            } else {
                holder.rvinnerReviews.setAdapter(null);
            }
        }

        @Override
        public int getItemCount() {
            return reviewlist.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so the id of a review changes if the list order
            // changes.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvuser_comment, tvdate, tvname, tvcustomer_name;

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
     * Renders one review's replies; a new instance is created each time a row with replies is
     * bound, and it holds the list it was given.
     */
    public class OrderinnerreviewAdapter extends RecyclerView.Adapter<OrderinnerreviewAdapter.MyViewHolder> {
        List<ReviewModel.Sub> subList;

        public OrderinnerreviewAdapter(List<ReviewModel.Sub> subList) {
            this.subList = subList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ReviewActivity.this).inflate(R.layout.inner_review, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.tvuser_comment.setText(subList.get(position).getComment());
            holder.tvname.setText(subList.get(position).getName());

            // Only the last entry of a thread shows the reply button
            if (position == subList.size() - 1) {
                // With three replies, size - 1 is 2, so only position 2 shows the button;
                // visibility is set in both branches because recycled rows keep their previous
                // state, and GONE also gives up the space.
                holder.reply.setVisibility(View.VISIBLE);
            } else {
                holder.reply.setVisibility(View.GONE);
            }

            holder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public int getItemCount() {
            return subList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * reply is the clickable text that the bind step shows or hides per position.
             */
            TextView tvuser_comment, tvname, reply;

            public MyViewHolder(View view) {
                super(view);
                tvname = view.findViewById(R.id.tvname);
                tvuser_comment = view.findViewById(R.id.tvuser_comment);
                reply = view.findViewById(R.id.reply);
            }
        }
    }
}
