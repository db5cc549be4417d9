/*
 * Runs a Looper for the location listeners. It publishes the Looper in owner.looper before
 * registering, then blocks in Looper.loop until a listener quits it.
 */
package com.brinetec.android.plugin.core;

import android.location.LocationManager;
import android.os.Looper;

/** 位置查找下的Looper线程 */
final class LocationLooperThread extends Thread {

	final LocationHelper owner;

	LocationLooperThread(LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Looper.prepare();
		owner.looper = Looper.myLooper();

		int time = 1000;
		try{
			// LbsTime is the minimum update interval in milliseconds; a missing or non-numeric
			// value gives 1000. The 1 passed below is the minimum movement in metres.
			time = Integer.parseInt(BrinetecSettings.getConfigValue("LbsTime"));
		}catch(Exception e){time = 1000;}

		if (owner.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			owner.networkListener = new LocationUpdateListener(owner);
			owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, time, 1, owner.networkListener, owner.looper);
		}

		if (owner.isGpsEnabled()) {
			owner.gpsListener = new LocationUpdateListener(owner);
			owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, 1, owner.gpsListener, owner.looper);
		}

		Looper.loop();
	}
}
