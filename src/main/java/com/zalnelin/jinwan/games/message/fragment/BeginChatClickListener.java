/*
 * Click handler for the begin-chat entry of the action popup: it starts FriendListAct through the
 * fragment with request code 1, then dismisses the popup.
 */
package com.zalnelin.jinwan.games.message.fragment;

import android.content.Intent;
import android.view.View;

import com.zalnelin.jinwan.games.message.FriendListAct;

class BeginChatClickListener implements View.OnClickListener{
	final  RongMessageFragment  fragment;
	BeginChatClickListener(RongMessageFragment paramFriendListFragment)
  	{
		fragment = paramFriendListFragment;
  	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),FriendListAct.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivityForResult(intent,1);
		fragment.actionPopup.dismiss();
	}
}
