/*
 * Turns connectivity broadcasts into listener callbacks, forwarding only changes; the last state
 * is held in static fields shared by every receiver instance, so the first broadcast always
 * notifies and repeats are dropped.
 */
package com.cylemex.adengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.AppUtils;
import unnamed.NetworkListener;

public class NetworkStateReceiver extends BroadcastReceiver {

	private static NetworkListener listener = null;
	/**
	 * -1 means no broadcast seen yet, 0 means disconnected, 1 means connected.
	 */
	private static int connectionState = -1;
	
	public static void setListener(NetworkListener listener) {
		NetworkStateReceiver.listener = listener;
	}
	
	private void setConnectionState(boolean noConnectivity) {
		connectionState = noConnectivity ? 0 : 1;
	}
	
	private boolean isDisconnected() {
		return connectionState == 0;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getExtras() != null) {
			boolean noConnectivity = intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
			// With the state at 1 and no connectivity reported, false differs from true, so the
			// listener is notified.
			if (connectionState == -1 || isDisconnected() != noConnectivity) {
				AppUtils.logMessage("Fun with ABC Jigsaw", "Network connectivity change [connected]:"+(!noConnectivity));
				// The state is stored before the listener runs.
				setConnectionState(noConnectivity);
				if (noConnectivity) {					
					if (listener != null) listener.onNetworkDisconnected();
				} else {
					if (listener != null) listener.onNetworkConnected();
				}
			}
		}
	}
	
}
