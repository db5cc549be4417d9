/*
 * Loads the logged-in user's profile for the friend detail screen. On an OK result the first
 * object of the data array is parsed into activity.user. Only after that is loadLoginUserInfo
 * called, so that method can rely on user being set.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CurrentUserInfoHandler extends JsonHttpResponseHandler{

    final FriendDetailActivity activity;

    CurrentUserInfoHandler(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        // Every failure, including an empty data array or a missing object, is only printed. The
        // activity's user keeps its old value and the follow-up load does not run.
        try {
            Result result = Result.parse(object);
            if (result.OK()) {
                activity.user = User.parse(result.getObjData().getJSONObject(0));
                activity.loadLoginUserInfo();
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
