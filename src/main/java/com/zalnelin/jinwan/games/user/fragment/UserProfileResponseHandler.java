/*
 * Handles the profile request for UserProfileFragment. On an OK Result it parses the first entry
 * of the data array into the fragment's user. When that yields a user, it fills the views, hides
 * the error layout and runs a SaveProfileTask with the host activity, the user and the fragment's
 * cache key.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Loads the user profile, fills the views and starts a background SaveProfileTask.
 */
class UserProfileResponseHandler extends JsonHttpResponseHandler {

	final UserProfileFragment fragment;

	UserProfileResponseHandler(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,  Throwable throwable,
                          JSONObject errorResponse) {
		// A failed request with a JSON body only hides the wait dialog, and the views and error
		// layout keep their state.
		fragment.hideWaitDialog();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Result result = null;
		try {
			result = Result.parse(response);
			if (result.OK()) {
				fragment.user = User.parse(result.getObjData().getJSONObject(0));
				if (fragment.user != null) {
					fragment.fillViews();
					fragment.errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					fragment.new SaveProfileTask(
							fragment.getActivity(),
							fragment.user,
							fragment.cacheKey()).execute();
				}
			}
		} catch (Exception e) {
			// Errors such as an empty data array, where getJSONObject(0) throws JSONException, are
			// only logged, so the views stay unfilled and no SaveProfileTask runs.
			e.printStackTrace();
		}
	}
}
