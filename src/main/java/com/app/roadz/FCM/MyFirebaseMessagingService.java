/*
 * Handles incoming Firebase Cloud Messaging messages that carry a notification payload: it logs
 * them, may record them on the server, and shows them to the user. onMessageReceived builds a
 * body/title/image map and posts it through InsertCloudNotification only when the data payload is
 * empty. It then shows the notification body, or else the data map's text, or else opens a
 * NotificationActivity dialog. sendNotification builds a system notification that reopens the
 * splash screen, adds a wearable action, and on Android O and later registers a channel before
 * posting. Server errors are reported through the application's toast helpers.
 */
package com.app.roadz.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.UserController;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TUser;
import com.app.roadz.modules.Splash.SplashActivity_;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The builder and the NotificationChannel registered on Android O and later use the same id;
     * on those versions a notification only appears if its channel id matches a registered
     * channel.
     */
    private static final String CHANNEL_ID = "roadz";
    private static final String TAG = "MyFirebaseMsgService";
    private static final int WEAR_REQUEST_CODE = 236;

    /**
     * Runs for each message Firebase hands to this service. After logging the sender and data, it
     * uses only the notification payload's body, title and image to decide what to post and
     * display.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification payload to show or keep.
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Data: " + remoteMessage.getData());
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Data: " + remoteMessage.getNotification().getBody());
        Log.d(TAG, "Data: " + remoteMessage.getNotification().getTitle());

        // Body and title are copied first so the same values can be posted to the server and shown
        // locally; a missing one is posted empty.
        Map<String, String> map = new HashMap<>();
        map.put("body", Objects.toString(remoteMessage.getNotification().getBody(), ""));
        map.put("title", Objects.toString(remoteMessage.getNotification().getTitle(), ""));
        // A missing image URL is sent as the marker "no_image" rather than left out, so the posted
        // map always has the keys body, title and imgurl.
        if(remoteMessage.getNotification().getImageUrl() != null) {
            map.put("imgurl", remoteMessage.getNotification().getImageUrl().toString());
        } else {
            map.put("imgurl", "no_image");
        }
        // Insert into Cloud Notification table
        if(remoteMessage.getData().isEmpty()) {
            InsertCloudNotification(map);
        }

        // A non-empty body is shown as it is. With an empty or null body, a non-empty data map is
        // shown as its toString text, e.g. "{k=v}". With neither, the message opens
        // NotificationActivity instead of posting a system notification.
        if (!TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
            // handle notification messages
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        } else {

            if (!remoteMessage.getData().isEmpty()) {

                sendNotification(remoteMessage.getData().toString(), remoteMessage.getNotification().getTitle());
            } else {

                    // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task to start an
                    // activity into. The whole RemoteMessage goes as a Parcelable extra under
                    // "msg", the key NotificationActivity reads. Here the body is empty or null,
                    // so the dialog shows little more than the title.
                    Intent intent = new Intent(this, NotificationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("msg", remoteMessage);
                    startActivity(intent);

            }

        }

    }

    /**
     * Does nothing for a null or empty body. Otherwise the API-level checks choose between the
     * full builder (big text, wear action, channel) and a minimal builder that renders the body as
     * HTML.
     */
    private void sendNotification(String messageBody, String title) {

        if (null != messageBody && !messageBody.isEmpty()) {
            Intent intent = new Intent(this, SplashActivity_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A unique action string makes each intent differ under Intent.filterEquals, so the
            // system creates a new PendingIntent for this tap target instead of returning an
            // earlier one.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            // The random request code with FLAG_ONE_SHOT gives each notification its own tap
            // intent, which can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent,
                    PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Only the pre-Jelly-Bean builder uses this sound; the other path gets its sound from
            // DEFAULT_ALL.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                 notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                        .setColor(getResources().getColor(R.color.white))
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
                Intent wearReplyIntent = new Intent(this, SplashActivity_.class);
                // The fixed code 236 with FLAG_UPDATE_CURRENT makes every wear action share one intent.
                PendingIntent pendingintentwear = PendingIntent.getActivity(this, WEAR_REQUEST_CODE,
                        wearReplyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The wear action is labelled with the message body itself and opens the splash
                // screen with no extras.
                NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                        R.drawable.ic_launcher,
                        messageBody,
                        pendingintentwear).build();
                NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
                extender.addAction(action);
                notificationBuilder.extend(extender);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    CharSequence name = getString(R.string.channel_name);
                    String description = getString(R.string.channel_description);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    // Registering an existing id again updates the channel's name and description.
                    // setDescription therefore replaces the description with the latest message
                    // body on every call.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                    channel.setDescription(messageBody);
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    notificationManager.createNotificationChannel(channel);
                    // On O and later the fixed id 14 makes each new message replace the previous
                    // notification. The older branch below uses a nanoTime-based id, so those
                    // notifications stack.
                    notificationManager.notify(14, notificationBuilder.build());

                } else {
                    // The cast keeps the low 32 bits of nanoTime, so ids from successive calls
                    // differ and each message gets its own entry.
                    notificationManager.notify((int) System.nanoTime() /* ID of notification */,
                            notificationBuilder.build());
                }
            } else {


                // This path parses the body as HTML, so "<b>x</b>" shows as a bold x, and it uses
                // the builder constructor that takes no channel.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)

                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(Html.fromHtml(messageBody))
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(messageBody))
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);
                mBuilder.setContentIntent(pendingIntent);
                notificationManager.notify(((int) System.nanoTime()) /* ID of notification */, mBuilder.build());
            }
        }
    }

    /**
     * Posts the body/title/imgurl map asynchronously with Retrofit's enqueue, and on Android the
     * callback runs later on the main thread. Only the reply's status and message are used; its
     * TUser payload is ignored.
     */
    private void InsertCloudNotification(Map<String, String> map) {
        BaseCallback callback = new BaseCallback<ObjectBaseResponse<TUser>>() {

            @Override
            public void onResponse(Call<ObjectBaseResponse<TUser>> call, Response<ObjectBaseResponse<TUser>> response) {

                // A successful HTTP reply with status false shows the server's message, or a
                // generic error toast if that message is empty.
                if (response.isSuccessful() && response.body() != null) {

                    if (!response.body().getStatus()) {
                        // Error
                        if (!TextUtils.isEmpty(response.body().getMessage()))
                            MainApplication.Toast(response.body().getMessage());
                        else
                            MainApplication.ErrorToast();

                    }

                } else {
                    // Reached for an HTTP error or for a successful reply with no body. Retrofit
                    // leaves body() null on error responses, so both cases go to
                    // Constants.ErrorMsg.
                    if (response.body() == null)
                        Constants.ErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<TUser>> call, Throwable t) {
                // A network or conversion failure is logged and reported with a generic error
                // toast.
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
            }
        };
        RetrofitHelper.getRetrofit().create(UserController.class)
                .InsertCloudNotification(map).enqueue(callback);
    }
}
