/*
 * Handles the server reply to a friend-removal request. When the parsed result reports success, it
 * shows a toast, resets the activity's add-friend button to its blue-bordered add look and label,
 * and clears the friend flag. JSON and app parse errors are only printed.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteFriendResponseHandler extends JsonHttpResponseHandler {
	final DeleteFriendListener deleteListener;

	 DeleteFriendResponseHandler(DeleteFriendListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			Result baseResult = Result.parse(response);
			if (baseResult.isIsSuccess()) {
				AppContext.showToast(R.string.del_firend_success);
				deleteListener.activity.addFriendButton.setBackground(deleteListener.activity.getResources().getDrawable(R.drawable.blue_border_button));
				deleteListener.activity.addFriendButton.setTextColor(Color.parseColor("#2eaeff"));
				deleteListener.activity.addFriendButton.setText(R.string.add_friend);
				// The button and this flag are updated in the same step, so the shown label
				// matches the stored relationship.
				deleteListener.activity.isFriend = false;
			} else {
				AppContext.showToast(R.string.del_firend_success);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}
		// The base handler runs after the parse, whichever branch or catch ran.
		super.onSuccess(statusCode, headers, response);
	}
}
