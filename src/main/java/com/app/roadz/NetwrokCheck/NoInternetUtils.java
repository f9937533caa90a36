package com.app.roadz.NetwrokCheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.roadz.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connection checks: whether a network is up, and whether the app's own server answers over it.
 */
class NoInternetUtils {

    static boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Blocks until the server at base_url answers, or fails to within a few seconds. */
    static boolean hasActiveInternetConnection(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.base_url)).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
