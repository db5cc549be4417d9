/*
 * Opens the detail screen for the tapped friend, passing true as openUserDetail's third argument.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendFragment fragment;

    FriendItemClickListener(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int pos, long id) {
        // List position pos maps to adapter index pos - 1, so a tap on position 1 reads the first
        // friend.
        User user = (User) fragment.friendAdapter.getItem(pos - 1);
        if (user != null)
            UiNavigator.openUserDetail(item.getContext(), user, true);
    }
}
