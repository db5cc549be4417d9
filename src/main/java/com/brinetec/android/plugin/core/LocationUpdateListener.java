/*
 * Records the first live fix from either provider, then shuts the lookup down.
 */
package com.brinetec.android.plugin.core;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/** 位置更新监听器 */
final class LocationUpdateListener implements LocationListener {

	final LocationHelper owner;
	LocationUpdateListener(LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Both listeners are unregistered on the first callback, so further updates stop from both
		// providers.
		if (owner.gpsListener != null) {
			owner.locationManager.removeUpdates(owner.gpsListener);
			owner.gpsListener = null;
		}
		if (owner.networkListener != null) {
			owner.locationManager.removeUpdates(owner.networkListener);
			owner.networkListener = null;
		}

		try {
			// The fix is stored, saved to preferences and sent as the encrypted cookie, in the
			// same order and format LocationLookupTask uses.
			synchronized (this) {
				double lat = location.getLatitude();
				double lon = location.getLongitude();
				LocationHelper.lastLocation = new LocationFix();
				LocationHelper.lastLocation.latitude = lat;
				LocationHelper.lastLocation.longitude = lon;
				owner.saveLocation(LocationHelper.lastLocation);
				LocationHelper.saveLocationCookie(BrinetecSettings.encryptString(LocationHelper.lastLocation.longitude+","+LocationHelper.lastLocation.latitude));
				// Quitting ends Looper.loop in LocationLooperThread so that thread can finish;
				// locationFound then keeps LocationLookupTask from recording its cached fix.
				owner.looper.quit();
				owner.locationFound = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public final void onProviderDisabled(String provider) { }
	@Override
	public final void onProviderEnabled(String provider) { }
	@Override
	public final void onStatusChanged(String provider, int status,Bundle extras) { }
}
