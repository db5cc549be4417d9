/*
 * Click handler on the find page that logs the tap and then opens the race list screen from the
 * fragment's host activity.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class FindFragmentRaceClickListener implements View.OnClickListener {

	final FindFragment fragment;

	FindFragmentRaceClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		LogUtils.log(FindFragment.LOG_TAG, "UIHelper.FindRace(getActivity())");
		UiNavigator.openRaceList(fragment.getActivity());
	}

}
