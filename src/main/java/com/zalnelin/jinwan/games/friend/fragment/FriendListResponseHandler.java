/*
 * Turns the friend-list JSON into a UsersList, appends its users to the fragment's adapter, picks
 * the list state from their count and then ends the pull-to-refresh.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.UsersList;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

class FriendListResponseHandler extends JsonHttpResponseHandler {
    final FriendFragment fragment;

    FriendListResponseHandler(FriendFragment friendFragment) {
        super();
        fragment = friendFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        UsersList list = null;
        try {
            // Parse errors of either type are only printed; no error layout is set for them here.
            list = UsersList.parse(response);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        fragment.friendAdapter.addData(list.getUserlist());
        // HIDE_LAYOUT is set first, then changed to NODATA when the list is empty.
        fragment.errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // With a page size of 20, 0 users gives the NODATA layout and leaves the adapter state
        // unchanged, 7 gives STATE_LESS_ONE_PAGE and 20 gives STATE_LOAD_MORE.
        if (list.getUserlist().size() == 0) {
            fragment.errorLayout.setErrorType(EmptyLayout.NODATA);
        } else if (list.getUserlist().size() < NetworkUtils.getPageSize()) {
            fragment.friendAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
        } else {
            fragment.friendAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
        // Called on every successful response so that the refresh header stops.
        fragment.listView.onRefreshComplete();

        super.onSuccess(statusCode, headers, response);
    }
}
