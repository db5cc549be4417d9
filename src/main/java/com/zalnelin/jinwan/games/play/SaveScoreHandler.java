/*
 * Reports the result of recording an achievement image. A failed request and a parsed Result that
 * is not successful show the same failure toast. A successful Result shows a success toast. A
 * reply that fails to parse shows nothing and only prints a stack trace. The superclass callbacks
 * run after the toast.
 */
package com.zalnelin.jinwan.games.play;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveScoreHandler extends JsonHttpResponseHandler {
	final PlayActivity activity;

	SaveScoreHandler(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String description,
			Throwable e) {
		AppContext.showToast("\u60a8\u7684\u6218\u7ee9\u4fdd\u5b58\u5931\u8d25");
		super.onFailure(statusCode, headers, description, e);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			Result scoreResult = Result.parse(response);
			if (scoreResult.isIsSuccess()) {
				AppContext.showToast("\u60a8\u7684\u6218\u7ee9\u5df2\u7ecf\u4fdd\u5b58\u6210\u529f");
			} else {
				AppContext.showToast("\u60a8\u7684\u6218\u7ee9\u4fdd\u5b58\u5931\u8d25");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, response);
	}
}
