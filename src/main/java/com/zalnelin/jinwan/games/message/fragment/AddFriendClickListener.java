/*
 * Click handler for the add-friend entry of the action popup: it opens user search with an empty
 * query, then dismisses the fragment's popup.
 */
package com.zalnelin.jinwan.games.message.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

class AddFriendClickListener implements View.OnClickListener{
	final  RongMessageFragment  fragment;
	AddFriendClickListener(RongMessageFragment paramFriendListFragment)
  	{
		fragment = paramFriendListFragment;
  	}
	
	@Override
	public void onClick(View v) {
		UiNavigator.openSearchUser(this.fragment.getActivity(), "");
		fragment.actionPopup.dismiss();
	}
}
