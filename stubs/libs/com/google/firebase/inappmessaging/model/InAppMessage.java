// Stand-in for Firebase In-App Messaging's message model (the library is not served): a type only.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}
