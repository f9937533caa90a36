/*
 * Built through Builder, the dialog registers for connectivity and Wi-Fi state broadcasts on the
 * given context and checks at once. Each check runs a Ping that answers through
 * hasActiveConnection, which dismisses the dialog when connected and shows it when not. The host
 * must call onDestroy to unregister the receiver; answers arriving after it are ignored.
 */
package com.app.roadz.NetwrokCheck;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.app.roadz.R;

/**
 * A dialog that stays up while the connection is lost: each connectivity or Wi-Fi change checks
 * the connection again, and the answer shows or hides it.
 */
public class NoInternetDialog extends Dialog implements ConnectionCallback, ConnectionListener {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Wi-Fi states between enabled and disabled, or unknown, start no check.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    onWifiTurnedOn();
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    onWifiTurnedOff();
                }
            } else {
                // Any other broadcast the filter lets in is a connectivity change and starts a
                // check.
                ping();
            }
        }
    };
    /**
     * Set by onDestroy so a check still running can't show the dialog afterwards.
     */
    private boolean destroyed;

    private NoInternetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_no_internet);
        // Back doesn't close it; only a found connection or onDestroy does.
        setCancelable(false);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        ping();
    }

    private void ping() {
        Ping ping = new Ping();
        ping.setConnectionCallback(this);
        ping.execute(getContext());
    }

    @Override
    public void hasActiveConnection(boolean hasActiveConnection) {
        if (destroyed) {
            return;
        }
        if (hasActiveConnection) {
            dismiss();
        } else if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onWifiTurnedOn() {
        ping();
    }

    @Override
    public void onWifiTurnedOff() {
        ping();
    }

    /** Called from the host's onDestroy: stops listening and closes the dialog. */
    public void onDestroy() {
        destroyed = true;
        getContext().unregisterReceiver(receiver);
        dismiss();
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NoInternetDialog build() {
            return new NoInternetDialog(context);
        }
    }
}
