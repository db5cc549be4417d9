/*
 * Handles the server reply to an unlike request by switching the button it was given back to the
 * not-liked state; a failure leaves it unchanged.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.zalnelin.jinwan.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UnlikeResponseHandler extends JsonHttpResponseHandler {

	final DongtaiAdapter adapter;
	private final View view;

	UnlikeResponseHandler(DongtaiAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// Bounds must be set because setCompoundDrawables draws nothing without them. The text is
		// likeCount minus one, so 5 becomes "4", and likeCount itself is left as is. The view must
		// be a Button for the casts.
		Drawable drawable = view.getContext().getResources()
				.getDrawable(R.drawable.main_priase_n);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		((Button) view).setCompoundDrawables(drawable, null, null, null);
		((Button) view).setText(adapter.likeCount - 1 + "");
	}

}
