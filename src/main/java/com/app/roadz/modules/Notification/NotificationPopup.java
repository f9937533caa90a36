/*
 * Shows one notification in a dialog. show fills the title, time and body, hides the image view
 * when there is no image and otherwise loads the image from its address with Picasso, then wraps
 * this view in a new Dialog and shows it.
 */
package com.app.roadz.modules.Notification;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.model.TNotification;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A notification in a dialog: its image, when it has one, title, time and whole text.
 */
@EViewGroup
public class NotificationPopup extends LinearLayout {

    @ViewById(R.id.notificationTitle)
    TextView notificationTitle;
    @ViewById(R.id.notificationDate)
    TextView notificationDate;
    @ViewById(R.id.notificationBody)
    TextView notificationBody;
    @ViewById(R.id.imageView)
    ImageView imageView;

    public NotificationPopup(Context context) {
        this(context, null);
    }

    public NotificationPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.popup_notification, this);
    }

    public void show(TNotification notification) {
        notificationTitle.setText(notification.getTitle());
        notificationDate.setText(notification.getCreated_at());
        notificationBody.setText(notification.getBody());
        // The app sends "no_image" for a message without one
        if (TextUtils.isEmpty(notification.getImgurl()) || notification.getImgurl().equals("no_image")) {
            // A null or empty address is treated the same as "no_image".
            imageView.setVisibility(GONE);
        } else {
            // Picasso fetches the image in the background and sets it into the view when it
            // arrives, so the dialog may open before the image appears.
            Picasso.get().load(notification.getImgurl()).into(imageView);
        }
        Dialog dialog = new Dialog(getContext());
        // The dialog's content is this view itself, already filled above.
        dialog.setContentView(this);
        dialog.show();
    }
}
