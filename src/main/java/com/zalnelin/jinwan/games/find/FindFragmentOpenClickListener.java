package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the open page from the fragment's host activity.
 */
class FindFragmentOpenClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentOpenClickListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openRadar(fragment.getActivity());
	}

}
