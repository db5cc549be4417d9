/*
 * Restores full window opacity when the action popup closes, undoing the dimming applied when it
 * opened.
 */
package com.zalnelin.jinwan.games.message.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final  RongMessageFragment  fragment;
	PopupDismissListener(RongMessageFragment paramFriendListFragment)
  	{
		fragment = paramFriendListFragment;
  	}
	
	@Override
	public void onDismiss() {
		fragment.setWindowAlpha(1f);
	}
}
