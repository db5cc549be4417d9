package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the publish page with no preset data.
 */
class FindFragmentPublishClickListener implements View.OnClickListener {
	final FindFragment fragment;

	FindFragmentPublishClickListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openDynamicList(fragment.getActivity(), null);
	}

}
