/*
 * Opens the detail page of the tapped friend.
 */
package com.zalnelin.jinwan.games.firend;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * 列表项点击事件
 */
class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendAct activity;

    FriendItemClickListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The pull-to-refresh list counts its header row, so the position is shifted down by one
        // to index the adapter: tapping the first friend reports 1, read as 0. A null item opens
        // nothing.
        position -= 1;
        User curuser = (User) activity.adapter.getItem(position);
        if (curuser != null) {
            UiNavigator.openUserDetail(view.getContext(), curuser, true);
        }
    }
}
