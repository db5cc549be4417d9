/*
 * Click handler for the page's right toolbar button; it opens the fragment's action popup.
 */
package com.zalnelin.jinwan.games.message.fragment;

import android.view.View;

class PopupActionClickListener implements View.OnClickListener{
	final  RongMessageFragment  fragment;
	PopupActionClickListener(RongMessageFragment paramFriendListFragment)
  	{
		fragment = paramFriendListFragment;
  	}

	@Override
	public void onClick(View v) {
		this.fragment.showActionPopup();
	}
}
