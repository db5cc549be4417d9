/*
 * Supplies one page per GameTab constant and titles each page from the tab's string resource id.
 * The title is empty when the position maps to no tab or the id is 0.
 */
package com.zalnelin.jinwan.games.game.adapter;

import com.zalnelin.jinwan.games.game.GameTab;
import com.zalnelin.jinwan.games.ui.pagertab.SlidingTabPagerAdapter;

public final class GameTabPagerAdapter extends SlidingTabPagerAdapter {

	public GameTabPagerAdapter() {
	}

	
	@Override
	public final int getCount() {
		return GameTab.values().length;
	}


	@Override
	public final CharSequence getPageTitle(int position) {

		GameTab tab = GameTab.getTabByIdx(position);
		int resId = tab != null ? tab.getTitle() : 0;
		return resId != 0 ? context.getText(resId) : "";
	 }
}
