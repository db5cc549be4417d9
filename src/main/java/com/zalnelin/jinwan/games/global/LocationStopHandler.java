/*
 * Response handler that, once the location request succeeds, stops the location client held by the
 * listener's app context.
 */
package com.zalnelin.jinwan.games.global;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

// 请求用户位置信息 停止
class LocationStopHandler extends JsonHttpResponseHandler {

	final AppContext.LocationUpdateListener locationListener;

	LocationStopHandler(AppContext.LocationUpdateListener locationListener) {
		this.locationListener = locationListener;
	}

	// 请求用户位置信息 停止
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// 停止位置监听
		this.locationListener.appContext.mLocationClient.stop();
	}
}
