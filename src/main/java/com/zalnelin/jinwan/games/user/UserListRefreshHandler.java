package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread after the posts request ends, to show the loaded posts and end the
 * pull-to-refresh.
 */
class UserListRefreshHandler extends Handler {
    final UserDetailActivity1 activity;
    UserListRefreshHandler(UserDetailActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.dynamicAdapter.addData(activity.kkModels);
        // Empty posts set error type 3; otherwise the adapter takes state 1 and the layout type 4.
        if(activity.kkModels.size()==0){
            activity.emptyLayout.setErrorType(3);
        }else{
            activity.dynamicAdapter.setState(1);
            activity.emptyLayout.setErrorType(4);
        }
        // Ends the refresh spinner in both cases.
        activity.dynamicList.onRefreshComplete();
        super.handleMessage(msg);
    }
}
