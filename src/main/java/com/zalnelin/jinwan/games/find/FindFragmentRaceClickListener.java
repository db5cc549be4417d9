package com.zalnelin.jinwan.games.find;

import android.content.Context;
import android.view.View;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the race list; getActivity() must not be null, so the fragment must be attached.
 */
class FindFragmentRaceClickListener implements View.OnClickListener{

	final FindFragment fragment;

	FindFragmentRaceClickListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openFindNews((Context) fragment.getActivity());
	}

}
