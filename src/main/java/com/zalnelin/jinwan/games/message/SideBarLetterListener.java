/*
 * Jumps the friend list to the first row of the touched sidebar letter, using only the string's
 * first character. A position of -1 leaves the list where it is.
 */
package com.zalnelin.jinwan.games.message;

import com.zalnelin.jinwan.games.ui.SideBar;

class SideBarLetterListener implements SideBar.SideBarListener {
	final FriendListAct activity;

	SideBarLetterListener(FriendListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = this.activity.sortAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {

			this.activity.listView.setSelection(position);
		}

	}
}
