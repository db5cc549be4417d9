/*
 * Finds the device location along two paths at once and shares the result through package-visible
 * fields. startLocating launches a looper thread that registers network and GPS update listeners,
 * plus a thread that polls the last known location. Whichever path records a fix sets the static
 * lastLocation, saves the latitude and longitude to preferences, and sets a cookie for the server
 * URL with the encrypted "longitude,latitude" text.
 */
package com.brinetec.android.plugin.core;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.util.PrefsStore;

/** 位置查找辅助类 */
public final class LocationHelper {

	private Context context;
	LocationManager locationManager;
	private Thread workerThread;
	Looper looper;
	LocationListener gpsListener;
	LocationListener networkListener;
	/**
	 * Set by LocationUpdateListener after a live fix; LocationLookupTask checks it so that it does
	 * not overwrite that fix.
	 */
	boolean locationFound;
	static LocationFix lastLocation;
	int retryCount;

	public LocationHelper(Context context) {
		this.context = context;
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationFix getLastLocation() {
		return lastLocation;
	}

	public static void saveLocationCookie(String loc) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);		
		cookieManager.setCookie(BrinetecSettings.getServerUrl(), "PPI_location="+loc);
		CookieSyncManager.getInstance().sync();
	}

	final void saveLocation(LocationFix locFix) {
		PrefsStore.putString(context,BrinetecSettings.getPrefsName(),"brinetecLat", ""+locFix.latitude);
		PrefsStore.putString(context,BrinetecSettings.getPrefsName(),"brinetecLon", ""+locFix.longitude);
	}

	final boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public final void startLocating() {
		workerThread = new LocationLooperThread(this);
		workerThread.start();
		new Thread(new LocationLookupTask(this)).start();
	}
}
