/*
 * Polls the system's last known location for up to about ten seconds and records it, unless a live
 * update got there first.
 */
package com.brinetec.android.plugin.core;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

/** 查询系统中是否已经有好的位置信息 */
final class LocationLookupTask implements Runnable {

	final LocationHelper owner;

	LocationLookupTask(LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_FINE);
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setCostAllowed(true);
		c.setPowerRequirement(Criteria.POWER_LOW);
		String provider = owner.locationManager.getBestProvider(c, true);
		// GPS is used whenever it is enabled, even if getBestProvider picked another provider; the
		// best provider is used only while GPS is off.
		if (provider==null || owner.isGpsEnabled()) {
			provider = LocationManager.GPS_PROVIDER;
		}

		Location location = null;
		// Up to 1000 tries 10 ms apart. The counter lives on the owner and is only ever
		// incremented.
		while (location==null && owner.retryCount<1000) {
			location = owner.locationManager.getLastKnownLocation(provider);
			owner.retryCount++;
			try{
				Thread.sleep(10);
			}catch (InterruptedException e){
				e.printStackTrace();
			}
		}
		// Skipped when a listener has already set locationFound, so a live fix wins over a cached
		// one.
		if (location!=null && !owner.locationFound) {
			LocationHelper.lastLocation = new LocationFix();
			LocationHelper.lastLocation.longitude = location.getLongitude();
			LocationHelper.lastLocation.latitude = location.getLatitude();
			LocationHelper.saveLocationCookie(BrinetecSettings.encryptString(LocationHelper.lastLocation.longitude+","+LocationHelper.lastLocation.latitude));
			owner.saveLocation(LocationHelper.lastLocation);
		}
	}
}
