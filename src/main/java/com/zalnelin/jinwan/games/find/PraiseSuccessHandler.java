/*
 * Handles the JSON reply to a like request on the anchor view. On success the button's left icon
 * becomes the liked drawable and its text shows the activity's like count plus one. A failure
 * changes nothing.
 */
package com.zalnelin.jinwan.games.find;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.zalnelin.jinwan.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseSuccessHandler extends JsonHttpResponseHandler {
	final DynamicDetailAct activity;
	private final View anchorView;

	PraiseSuccessHandler(DynamicDetailAct activity, View anchor) {
		this.activity = activity;
		anchorView = anchor;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Drawable d = anchorView.getContext().getResources()
				.getDrawable(R.drawable.main_priase_y);
		// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
		// width and height first.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());

		((Button) anchorView).setCompoundDrawables(d, null, null, null);
		((Button) anchorView).setText((activity.likeNum + 1) + "");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

	}

}
