/*
 * Handles the reply to a report request. Success shows the reported toast and closes the dialog it
 * was given. Failure does nothing, so the dialog stays open.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.content.DialogInterface;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ReportResponseHandler extends JsonHttpResponseHandler {

	final ReportClickListener listener;
	private final DialogInterface dialog;

	ReportResponseHandler(ReportClickListener listener,
			DialogInterface dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		AppContext.showToast(R.string.reported);
		dialog.dismiss();
	}

}
