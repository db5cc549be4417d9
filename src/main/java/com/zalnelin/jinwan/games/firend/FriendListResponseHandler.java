/*
 * Turns the friend-list reply into sorted adapter rows and sets the list's overlay and paging
 * state. Success parses the users, gives each a sort letter, sorts them with pinyinComparator and
 * adds them to the adapter. Failure shows the network error overlay. Both paths stop the
 * pull-to-refresh indicator.
 */
package com.zalnelin.jinwan.games.firend;

import android.util.Log;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.UsersList;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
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
        // The error overlay offers a tap that retries through ErrorRetryClickListener.
        activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

        // Sort letters are filled in first, so every user carries a letter before the sort and
        // before the side bar looks up positions.
        activity.users = activity.fillSortLetters(userList.getUserlist());
        // 根据a-z进行排序源数据
        Collections.sort(activity.users, activity.pinyinComparator);

        activity.adapter.addData(activity.users);
        // The overlay is hidden first, then set back to the no-data view only when the reply holds
        // no users.
        activity.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // If getPageSize() returned 20, a reply of 0 users would show the no-data view, 12 users
        // would mark a short single page, and 20 or more would mark that more can load.
        if (userList.getUserlist().size() == 0) {
            activity.emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else if (userList.getUserlist().size() < NetworkUtils.getPageSize()) {
            activity.adapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
        } else {
            activity.adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }

        activity.refreshListView.onRefreshComplete();

        super.onSuccess(statusCode, headers, response);
    }

}
