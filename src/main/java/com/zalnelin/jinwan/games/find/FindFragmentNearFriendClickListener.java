package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the nearby friends from the fragment's host activity.
 */
class FindFragmentNearFriendClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentNearFriendClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Holding the fragment, not its activity, gets whichever activity hosts it at click time.
		UiNavigator.openNearFriend(fragment.getActivity());
	}

}
