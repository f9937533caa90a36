/*
 * Receives the boolean result of an internet reachability check, as Ping delivers it.
 */
package com.app.roadz.NetwrokCheck;

interface ConnectionCallback {

  void hasActiveConnection(boolean hasActiveConnection);

}
