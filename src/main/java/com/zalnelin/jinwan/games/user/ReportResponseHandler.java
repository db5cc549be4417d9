/*
 * Reply handler for a user report. On success it shows the reported toast and dismisses the dialog
 * that started the request.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ReportResponseHandler extends JsonHttpResponseHandler {

	final ReportConfirmListener reportConfirm;
	private final DialogInterface dialog;
	
	ReportResponseHandler(
			ReportConfirmListener reportConfirm,final DialogInterface dialog) {
		this.reportConfirm = reportConfirm;
		this.dialog = dialog;
	}

	/**
	 * A failure with a JSON body is left empty here, so no toast is shown and the dialog is not
	 * dismissed by this handler.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		AppContext.showToast(R.string.reported);
		dialog.dismiss();
	}
}
