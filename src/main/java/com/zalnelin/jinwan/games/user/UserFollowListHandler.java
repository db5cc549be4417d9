/*
 * Refills the friend detail screen's friends list from a parsed users list, then builds the list
 * views. The list is cleared before adding, so each reply replaces the old contents rather than
 * appending to them.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UsersList;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

class UserFollowListHandler extends JsonHttpResponseHandler {
    final FriendDetailActivity activity;

    UserFollowListHandler(FriendDetailActivity activity) {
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
        activity.friends.clear();
        for (User u : usersList.getUserlist()) {
            activity.friends.add(u);
        }
        // Runs only after the list is refilled, so initListViews reads the new friends.
        activity.initListViews();
        super.onSuccess(statusCode, headers, object);
    }
}
