package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the news list; getActivity() must not be null, so the fragment must be attached.
 */
class FindFragmentNewsClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentNewsClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each click starts a new navigation; repeated taps are not filtered here.
		UiNavigator.openFindNews(fragment.getActivity());
	}

}
