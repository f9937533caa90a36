/*
 * Shows a pushed Firebase message as a light-themed alert dialog. It reads the RemoteMessage
 * stored under the "msg" extra, takes the notification's title and body, and shows them with a
 * single button that closes the dialog. The activity finishes without showing anything if the
 * extras, the message or its notification payload is missing, or if reading the body throws.
 */
package com.app.roadz.FCM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.app.roadz.R;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationActivity extends AppCompatActivity {
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Bundle b = getIntent().getExtras();
        Log.d("TAG", "NotificationActivity - onCreate - extras: " + b);

        if(b == null) {
            context.finish();
            return;
        }

        // The cast works only if the sender stored a RemoteMessage under "msg", as
        // MyFirebaseMessagingService does.
        RemoteMessage msg = (RemoteMessage) b.get("msg");

        if (null != msg) {
            RemoteMessage.Notification ntf = msg.getNotification();
            if (null != ntf) {
                String message;
                try {
                    message = ntf.getBody();
                } catch (Exception e) {
                    context.finish();
                    return;
                }
                String sTitle = ntf.getTitle();
                // A null title becomes an empty string, so the dialog shows no title text.
                if (null == sTitle || sTitle.length() == 0)
                    sTitle = "";

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.alert_dialog_light));
                builder.setTitle(sTitle);
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes only the dialog; the activity is not finished here and
                        // stays open.
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else {
                context.finish();
            }
        } else {
            context.finish();
        }


    }
}
