/*
 * Click listener that opens the radar through UiNavigator with the activity of the FindFragment it
 * was built with.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the radar from the fragment's host activity.
 */
class FindFragmentRadarClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentRadarClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openRadar(fragment.getActivity());
	}

}
