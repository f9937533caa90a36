/*
 * Lists the user's notifications of one kind at a time, chosen by the selected tab. AfterViews
 * gives the list a vertical layout and the adapter, listens for tab selection and makes the first
 * load. Each load clears the list, sends the kind for the selected tab from TYPES and on success
 * appends the server's list; the adapter reads the same list object, which is cleared and filled
 * but never replaced. A tap on a row opens the notification through its row.
 */
package com.app.roadz.modules.Notification;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.UserController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TNotification;
import com.app.roadz.modules.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user's notifications from the server, newest first: a tab for those sent to the user, and
 * one for the general messages that the app received; a tap on one shows it whole.
 */
@EActivity(R.layout.activity_notificcation_list)
public class NotificationsListActivity extends BaseActivity {

    /** The server's kind of notification for each tab, in tab order. */
    private static final String[] TYPES = {"user", "cloud"};

    @ViewById(R.id.mytabLayout)
    TabLayout tabLayout;
    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.recycler)
    SuperRecyclerView recycler;
    @SystemService
    LayoutInflater mLayoutInflater;
    /**
     * Final and shared with the adapter, so loads clear and fill it instead of replacing it.
     */
    private final List<TNotification> notifications = new ArrayList<>();
    /**
     * Built with the activity, before the views exist; it reads notifications only when the list
     * asks for rows.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NotificationListRow row = NotificationListRow_.build(parent.getContext(), null);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((NotificationListRow) holder.itemView).bind(notifications.get(position));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    };

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.notifications);
        // A vertical LinearLayoutManager lays the rows out top to bottom.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab reloads for its kind; reselecting the current tab does nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getNotifications();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // First load, for the tab selected when the screen opens.
        getNotifications();
    }

    private void getNotifications() {
        // Clearing and redrawing first keeps the previous tab's items from showing while the new
        // ones load.
        notifications.clear();
        adapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        // The tab position indexes TYPES: position 0 sends "user", position 1 sends "cloud".
        params.put("type", TYPES[tabLayout.getSelectedTabPosition()]);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(UserController.class).getNotifications(params)
                .enqueue(new BaseCallback<ListBaseResponse<TNotification>>() {

                    @Override
                    public void onResponse(Call<ListBaseResponse<TNotification>> call,
                                           Response<ListBaseResponse<TNotification>> response) {
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (!response.body().getStatus()) {
                            // A false status shows the server's message, or a general error when
                            // the message is empty.
                            if (!TextUtils.isEmpty(response.body().getMessage()))
                                MainApplication.Toast(response.body().getMessage());
                            else
                                MainApplication.ErrorToast();
                        } else if (response.body().getList() != null) {
                            // A true status with no list adds nothing, leaving the list empty.
                            notifications.addAll(response.body().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TNotification>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }
}
