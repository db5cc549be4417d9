/*
 * Handles the friends request started by FriendListAct.loadFriends. On success it parses the
 * response, assigns section letters, sorts with the pinyin comparator and appends the users to the
 * adapter. It then sets the empty layout and adapter state from the result size. On failure it
 * shows the network error layout, which offers a retry. Both paths end the pull-to-refresh.
 */
package com.zalnelin.jinwan.games.message;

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

class FriendListHandler extends JsonHttpResponseHandler {
    final FriendListAct activity;

    FriendListHandler(FriendListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        // On failure the error layout offers a retry and the pull ends.
        this.activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        this.activity.pullListView.onRefreshComplete();

        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        UsersList usersList = null;
        try {
            usersList = UsersList.parse(response);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        this.activity.users = this.activity.assignSortLetters(usersList.getUserlist());

        // 根据a-z进行排序源数据
        Collections.sort(this.activity.users, this.activity.pinyinComparator);
        this.activity.sortAdapter.addData(this.activity.users);
        this.activity.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // No users shows the no-data layout, fewer than one page marks the list as less than a
        // page, and a full page allows loading more. For example, if the page size were 20, 12
        // users would give the less-than-one-page state.
        if (usersList.getUserlist().size() == 0) {
            this.activity.emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else if (usersList.getUserlist().size() < NetworkUtils.getPageSize()) {
            this.activity.sortAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
        } else {
            this.activity.sortAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }

        this.activity.pullListView.onRefreshComplete();
        super.onSuccess(statusCode, headers, response);
    }
}
