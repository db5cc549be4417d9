/*
 * Handler for the friend detail posts. On any message it hands kkModels to the post adapter and
 * then sets the empty layout to no-data or hides it. Finally it ends the pull-to-refresh, so the
 * list's spinner stops.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

class UserListRefreshHandler extends Handler {
    final FriendDetailActivity activity;
    UserListRefreshHandler(FriendDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.dynamicAdapter.addData(activity.kkModels);
        // Empty posts show NODATA; otherwise the adapter takes STATE_LOAD_MORE and the layout hides.
        if(activity.kkModels.size()==0){
            activity.emptyLayout.setErrorType(EmptyLayout.NODATA);
        }else{
            activity.dynamicAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
            activity.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // Called after both branches, so the refresh ends even when there are no posts.
        activity.dynamicList.onRefreshComplete();
        super.handleMessage(msg);
    }
}
