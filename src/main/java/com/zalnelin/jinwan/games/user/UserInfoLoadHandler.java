/*
 * Loads the viewed user's profile on the user detail screen. On an OK result the first data object
 * becomes activity.user, and only then does loadFriendList start the next request.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoLoadHandler extends JsonHttpResponseHandler {
    final UserDetailActivity activity;

    UserInfoLoadHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        // Any failure, such as a missing or empty data array, is only printed and ends the chain,
        // so no friend list is requested.
        try {
            Result result = Result.parse(object);
            if (result.OK()) {
                activity.user = User.parse(result.getObjData().getJSONObject(0));
                activity.loadFriendList();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, object);
    }
}
