package com.zalnelin.jinwan.games.find;

import android.content.Context;
import android.view.View;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Same action as FindRaceClickListener, for a second view.
 */
class FindRaceClickListener2 implements View.OnClickListener{

	final FindFragment fragment;

	FindRaceClickListener2(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		LogUtils.log(FindFragment.LOG_TAG, "UIHelper.FindRace(getActivity())");
		UiNavigator.openRaceList((Context) fragment.getActivity());
	}

}
