/*
 * Builds the side menu from the saved login state: a logged-in user sees their name and email, a
 * guest sees the login prompt, and the list of rows differs between the two. AfterViews fills two
 * parallel lists, rows holding icon and title ids and targets holding the intent each row opens,
 * then hands them to an inline adapter that draws one MenuListRow per entry. The login prompt
 * opens sign-up, and the social buttons open links read from preferences.
 */
package com.app.roadz.modules.Home.Menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.Promotional.OrderHistory;
import com.app.roadz.Promotional.OurAllicances;
import com.app.roadz.CarWashModule.SelectLocation_CarWash;
import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Emergency.ChooseCarsActivity_;
import com.app.roadz.modules.Home.Request_screen_newDesign.Request_step2;
import com.app.roadz.modules.Home.Request_screen_newDesign.Unregister_Request_step2;
import com.app.roadz.modules.MyCars.MyCarsActivity_;
import com.app.roadz.modules.Notification.NotificationsListActivity_;
import com.app.roadz.modules.Setting.ContactUSActivity_;
import com.app.roadz.modules.Setting.SettingActivity_;
import com.app.roadz.modules.Setting.StaticDataActivity;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.app.roadz.modules.User.SignUp.SignUpActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's side menu: the user, or a login prompt; a row for each part of the app; the
 * app's social links.
 */
@EViewGroup
public class MenuFragment extends LinearLayout {

    @ViewById(R.id.recycler)
    RecyclerView recycler;
    @ViewById(R.id.txtName)
    TextView txtName;
    @ViewById(R.id.txtEmail)
    TextView txtEmail;
    @ViewById(R.id.loginLayout)
    LinearLayout loginLayout;
    @ViewById(R.id.notLoginLayout)
    LinearLayout notLoginLayout;
    /**
     * Each entry is {icon resource, title resource}; the entry at index i matches targets at i,
     * and addRow keeps the two lists in step.
     */
    private final List<int[]> rows = new ArrayList<>();
    private final List<Intent> targets = new ArrayList<>();

    public MenuFragment(Context context) {
        this(context, null);
    }

    public MenuFragment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating menu_fragment into this view supplies the views the annotated fields refer to.
        inflate(context, R.layout.menu_fragment, this);
    }

    @AfterViews
    void AfterViews() {
        // Read when AfterViews runs; a later login does not change the menu until it runs again.
        boolean login = MainApplication.sMyPrefs.ISLogin().get();
        notLoginLayout.setVisibility(login ? GONE : VISIBLE);
        txtName.setVisibility(login ? VISIBLE : GONE);
        txtEmail.setVisibility(login ? VISIBLE : GONE);
        // Name and email are set even for a guest, but they stay hidden then.
        txtName.setText(MainApplication.sMyPrefs.UserName().get());
        txtEmail.setText(MainApplication.sMyPrefs.UserEmail().get());
        addRow(R.drawable.ic_menu_request, R.string.request_service, new Intent(getContext(), Request_step2.class));
        // Example: a guest gets 7 rows (request, order without account, settings, contact, about,
        // alliances, car wash); a logged-in user gets 10, with breakdown, my cars, notifications
        // and order history in place of the guest row.
        if (!login) {
            addRow(R.drawable.ic_menu_order, R.string.order_without_account, new Intent(getContext(), Unregister_Request_step2.class));
        } else {
            addRow(R.drawable.ic_menu_breakdown, R.string.breakdown_service, ChooseCarsActivity_.intent(getContext()).get());
            addRow(R.drawable.ic_menu_cars, R.string.my_cars, MyCarsActivity_.intent(getContext()).get());
            addRow(R.drawable.ic_menu_notifications, R.string.notifications, NotificationsListActivity_.intent(getContext()).get());
            addRow(R.drawable.ic_menu_orders, R.string.order_history, new Intent(getContext(), OrderHistory.class));
        }
        addRow(R.drawable.ic_menu_settings, R.string.settings, SettingActivity_.intent(getContext()).get());
        addRow(R.drawable.ic_menu_contact, R.string.contact_us, ContactUSActivity_.intent(getContext()).get());
        addRow(R.drawable.ic_menu_about, R.string.about_us,
                StaticDataActivity_.intent(getContext()).Type(StaticDataActivity.ABOUT_US).get());
        addRow(R.drawable.ic_menu_alliances, R.string.our_alliances, new Intent(getContext(), OurAllicances.class));
        addRow(R.drawable.ic_menu_carwash, R.string.car_wash, new Intent(getContext(), SelectLocation_CarWash.class));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row is built with no attributes and given full width, so its tap area spans
                // the whole menu.
                MenuListRow row = MenuListRow_.build(parent.getContext(), null);
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((MenuListRow) holder.itemView).bind(rows.get(position)[0], rows.get(position)[1]);
                // The position is read at tap time rather than captured at bind, so the intent
                // still matches the row if the holder has moved.
                holder.itemView.setOnClickListener(v -> getContext().startActivity(targets.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    private void addRow(int icon, int title, Intent target) {
        rows.add(new int[]{icon, title});
        targets.add(target);
    }

    @Click(R.id.loginLayout)
    void loginLayout() {
        // Starts sign-up with backToHome set, in a new task that clears the screens above an
        // existing instance.
        SignUpActivity_.intent(getContext()).backToHome(true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    @Click(R.id.facebookBtn)
    void facebookBtn() {
        openLink(MainApplication.sMyPrefs.facebook().get());
    }

    @Click(R.id.twitterBtn)
    void twitterBtn() {
        openLink(MainApplication.sMyPrefs.twitter().get());
    }

    @Click(R.id.instagramBtn)
    void instagramBtn() {
        openLink(MainApplication.sMyPrefs.instagram().get());
    }

    @Click(R.id.poweredByLineBtn)
    void poweredByLineBtn() {
        openLink(MainApplication.sMyPrefs.linkedin().get());
    }

    private void openLink(String url) {
        // A link that is not set in preferences, whether null or empty, makes the button do
        // nothing instead of firing an empty view intent.
        if (!TextUtils.isEmpty(url)) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
