// Stand-in for Firebase In-App Messaging's display error listener (the library is not served):
// only the callback that FCM/MyFCMListner implements.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplayErrorListener {
    void displayErrorEncountered(InAppMessage inAppMessage,
                                 FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason);
}
