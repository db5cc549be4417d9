/*
 * Handles the reply to an unfollow request on the friend detail screen. On success it shows a
 * literal success text, switches the button back to its follow label and clears isFriend, so the
 * next tap follows again. Otherwise it shows a literal failure text. A parse error only prints its
 * trace and changes nothing.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UnfollowHandler extends JsonHttpResponseHandler {
    final FriendDetailActivity activity;

    UnfollowHandler(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            Result result = Result.parse(object);
            if (result.isIsSuccess()) {
                AppContext.showToast("取消关注成功");
                activity.addFriendButton.setText(activity.getString(R.string.take_care));
                activity.isFriend = false;
            } else {
                AppContext.showToast("取消关注失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, object);
    }

}
