/*
 * One row of the notifications list. The constructor inflates row_notification; bind writes the
 * notification's title, creation time and body and makes a tap on the row open the same
 * notification in a NotificationPopup_ dialog.
 */
package com.app.roadz.modules.Notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.model.TNotification;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * A row of the notifications list: the title, time and start of the text; a tap shows it whole.
 */
@EViewGroup
public class NotificationListRow extends LinearLayout {

    @ViewById(R.id.notificationTitle)
    TextView notificationTitle;
    @ViewById(R.id.notificationDate)
    TextView notificationDate;
    @ViewById(R.id.notificationBody)
    TextView notificationBody;
    @ViewById(R.id.contenerView)
    LinearLayout contenerView;
    @SystemService
    LayoutInflater mLayoutInflater;

    public NotificationListRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.row_notification, this);
    }

    void bind(TNotification notification) {
        notificationTitle.setText(notification.getTitle());
        notificationDate.setText(notification.getCreated_at());
        notificationBody.setText(notification.getBody());
        // The listener is replaced on each bind, so a recycled row opens the notification bound to
        // it last.
        contenerView.setOnClickListener(v -> NotificationPopup_.build(getContext()).show(notification));
    }
}
