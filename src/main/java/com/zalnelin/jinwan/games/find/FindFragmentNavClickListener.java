package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the nav page from the fragment's host activity.
 */
class FindFragmentNavClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentNavClickListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openNearFriend(fragment.getActivity());
	}

}
