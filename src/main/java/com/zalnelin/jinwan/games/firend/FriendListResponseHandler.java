package com.zalnelin.jinwan.games.firend;

import android.util.Log;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.UsersList;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONObject;

class FriendListResponseHandler extends JsonHttpResponseHandler {

    final FriendAct activity;

    FriendListResponseHandler(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        activity.emptyLayout.setErrorType(1);
        activity.refreshListView.onRefreshComplete();

        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.i("--->", response.toString());

        UsersList userList = null;
        try {
            userList = UsersList.parse(response);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }

        activity.users = activity.fillSortLetters(userList.getUserist());
        // 根据a-z进行排序源数据
        Collections.sort(activity.users, activity.pinyinComparator);

        activity.adapter.addData(activity.users);
        activity.emptyLayout.setErrorType(4);

        if (userList.getUserist().size() == 0) {
            activity.emptyLayout.setErrorType(3);
        } else if (userList.getUserist().size() < NetworkUtils.getPageSize()) {
            activity.adapter.setState(4);
        } else {
            activity.adapter.setState(1);
        }

        activity.refreshListView.onRefreshComplete();

        super.onSuccess(statusCode, headers, response);
    }

}
