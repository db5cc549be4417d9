package com.zalnelin.jinwan.games.global;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

// 请求用户位置信息 停止
class LocationStopHandler extends JsonHttpResponseHandler {

	final AppContext.LocationListenerHolder locationHolder;

	LocationStopHandler(
			com.zalnelin.jinwan.games.global.AppContext.LocationListenerHolder locationHolder) {
		this.locationHolder = locationHolder;
	}

	// 请求用户位置信息 停止
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// 停止位置监听
		this.locationHolder.appContext.mLocationClient.stop();
	}
}
