/*
 * Holds the find fragment and, on click, navigates from the fragment's host activity to the post
 * list, passing null as the second argument.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the feed of everyone's posts.
 */
class FindFragmentFeedClickListener implements View.OnClickListener {
	final FindFragment fragment;

	FindFragmentFeedClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openDynamicList(fragment.getActivity(), null);
	}

}
