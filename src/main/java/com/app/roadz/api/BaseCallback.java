package com.app.roadz.api;

import retrofit2.Callback;

/**
 * The app's callback for a server answer; it arrives on the main thread.
 */
public abstract class BaseCallback<T> implements Callback<T> {
}
