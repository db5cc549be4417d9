/*
 * Handles the reply to a follow request from the friend detail screen. On a successful result it
 * shows the success toast, switches the button to its unfollow label and broadcasts the refresh
 * action. It also sets isFriend, so the next tap in FollowToggleClickListener takes the delete
 * path. A failed or unparseable reply only shows the failure toast.
 */
package com.zalnelin.jinwan.games.user;

import android.content.Intent;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注回调
 */
class FollowHandler extends JsonHttpResponseHandler{

    final FriendDetailActivity activity;

    FollowHandler(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        // A null here means parsing threw; the null check below sends that case to the failure
        // toast.
        Result result = null;
        try {
            result = Result.parse(object);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        if (result != null && result.isIsSuccess()) {
            AppContext.showToast(R.string.add_firend_success);
            activity.addFriendButton.setText(activity.getString(R.string.no_care));
            activity.isFriend = true;
            Intent intent = new Intent();
            intent.setAction("com.zone.friendrefresh");
            activity.sendBroadcast(intent);

        } else {
            AppContext.showToast(R.string.add_firend_fail);
        }
        super.onSuccess(statusCode, headers, object);
    }
}
