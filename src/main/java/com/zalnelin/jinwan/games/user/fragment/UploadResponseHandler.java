/*
 * Receives the avatar upload reply from saveCroppedAvatar; both overrides only hand the call to
 * JsonHttpResponseHandler, so neither reply touches the fragment or its views.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UploadResponseHandler extends JsonHttpResponseHandler {
    final UserProfileFragment fragment;

    UploadResponseHandler(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }
}
