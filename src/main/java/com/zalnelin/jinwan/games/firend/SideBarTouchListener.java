/*
 * Scrolls the friend list to the first friend under the letter touched on the side bar.
 */
package com.zalnelin.jinwan.games.firend;

import com.zalnelin.jinwan.games.ui.SideBar;

/**
 * 右侧Sidebar字母触摸事件
 */
class SideBarTouchListener implements SideBar.SideBarListener {
    final FriendAct activity;

    SideBarTouchListener(FriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // Only the first character counts; -1 means no friend has that letter, and the list stays
        // where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
