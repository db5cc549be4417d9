package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Same action as FindFragmentPublishClickListener, for a second view.
 */
class FindFragmentPublishClickListener2 implements View.OnClickListener {
	final FindFragment fragment;

	FindFragmentPublishClickListener2(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openDynamicList(fragment.getActivity(), null);
	}

}
