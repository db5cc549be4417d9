/*
 * Replaces the user detail screen's users list with the parsed users, then calls initViews.
 * Clearing before adding keeps repeated replies from stacking up duplicate entries.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UsersList;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

class UserListLoadHandler extends JsonHttpResponseHandler {

    final UserDetailActivity activity;

    UserListLoadHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        UsersList usersList = null;
        try {
            usersList = UsersList.parse(object);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        activity.users.clear();
        for (User u : usersList.getUserlist()) {
            activity.users.add(u);
        }
        // Runs only after the list is refilled, so the views are built from the new users.
        activity.initViews();
        super.onSuccess(statusCode, headers, object);
    }
}
