/*
 * Runs an internet check on a background thread and hands the result to a callback on the main
 * thread. The check passes only if both NoInternetUtils tests pass, and the && skips the second
 * test when the first fails.
 */
package com.app.roadz.NetwrokCheck;

import android.content.Context;
import android.os.AsyncTask;

class Ping extends AsyncTask<Context, Void, Boolean> {

    private ConnectionCallback connectionCallback;

    @Override
    protected Boolean doInBackground(Context... params) {
        return NoInternetUtils.isConnectedToInternet(params[0]) && NoInternetUtils.hasActiveInternetConnection(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean hasActiveConnection) {
        super.onPostExecute(hasActiveConnection);
        // The result is dropped if no callback has been set by the time the task finishes.
        if (connectionCallback != null) {
            connectionCallback.hasActiveConnection(hasActiveConnection);
        }
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }
}
