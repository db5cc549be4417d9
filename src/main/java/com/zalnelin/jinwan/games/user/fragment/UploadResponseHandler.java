package com.zalnelin.jinwan.games.user.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Upload result handler that only passes events to the superclass. The avatar URL has already been
 * saved locally before the upload runs.
 */
class UploadResponseHandler extends JsonHttpResponseHandler {
    final UserProfileFragment fragment;

    UploadResponseHandler(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        super.onFailure(arg0, arg1, arg2, arg3);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }
}
