package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the people around from the fragment's host activity.
 */
class FindFragmentNearAroundClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentNearAroundClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Reads the host activity when clicked, not when the listener is built.
		UiNavigator.openNearAround(fragment.getActivity());
	}

}
