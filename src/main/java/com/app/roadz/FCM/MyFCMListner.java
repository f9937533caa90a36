/*
 * Implements the Firebase In-App Messaging display-error callback, which the SDK calls with the
 * in-app message that failed to display and the reason it failed.
 */
package com.app.roadz.FCM;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayErrorListener;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class MyFCMListner implements FirebaseInAppMessagingDisplayErrorListener {

    @Override
    public void displayErrorEncountered(InAppMessage inAppMessage,
                                        FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason) {
        errorReason.toString();
    }

}
