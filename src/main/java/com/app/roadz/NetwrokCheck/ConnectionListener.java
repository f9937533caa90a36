/*
 * Listener contract with separate callbacks for Wi-Fi being turned on and turned off.
 */
package com.app.roadz.NetwrokCheck;

interface ConnectionListener {

    void onWifiTurnedOn();

    void onWifiTurnedOff();

}
