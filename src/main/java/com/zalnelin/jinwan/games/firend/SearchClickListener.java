/*
 * Opens the user search screen with an empty query when the action bar's search button is tapped.
 */
package com.zalnelin.jinwan.games.firend;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * 搜索按钮点击事件
 */
class SearchClickListener implements View.OnClickListener {
    final FriendAct activity;

    SearchClickListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiNavigator.openSearchUser(activity, "");
    }
}
