package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the menu page from the fragment's host activity.
 */
class FindFragmentMenuClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentMenuClickListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openNearAround(fragment.getActivity());
	}

}
