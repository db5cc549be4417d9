/*
 * Handles the server reply to an add-friend request made from the user detail screen. On success
 * it sets the activity's friend flag and restyles the add button as a gray delete-friend button.
 * It also broadcasts a refresh action, so receivers registered for that action can reload friend
 * data. A failed reply, or one that can't be parsed, shows only the failure toast.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友回调
 */
class AddFriendResponseHandler extends JsonHttpResponseHandler {

    final UserDetailActivity activity;

    AddFriendResponseHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        // result stays null if parsing throws, so the check below routes that case to the failure
        // toast instead of dereferencing null.
        Result result = null;
        try {
            result = Result.parse(object);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        // Success here is decided by isIsSuccess, not by OK() as in some other handlers.
        if (result != null && result.isIsSuccess()) {
            AppContext.showToast(R.string.add_firend_success);
            activity.isFriend = true;
            activity.addFriendButton.setBackground(activity.getResources()
                    .getDrawable(R.drawable.gray_border_button));
            activity.addFriendButton.setTextColor(Color.parseColor("#999999"));
            activity.addFriendButton.setText(R.string.del_friend);
            // The refresh broadcast is sent only on the success path, after the button already
            // shows its new state.
            Intent intent = new Intent();
            intent.setAction("com.zone.friendrefresh");
            activity.sendBroadcast(intent);
        } else {
            AppContext.showToast(R.string.add_firend_fail);
        }
        super.onSuccess(statusCode, headers, object);
    }

}
