/*
 * Supplies the sliding tab bar with one page per FriendTab constant, each titled by that tab's
 * string resource; the title is empty when getTabByIdx returns null or the title id is 0.
 */
package com.zalnelin.jinwan.games.firend.adapter;

import com.zalnelin.jinwan.games.firend.FriendTab;
import com.zalnelin.jinwan.games.ui.pagertab.SlidingTabPagerAdapter;

/**
 * 好友页的导航组件
 *
 */
public final class FriendTabPagerAdapter extends SlidingTabPagerAdapter {
    @Override
    public final int getCount() {
        return FriendTab.values().length;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        final FriendTab tab = FriendTab.getTabByIdx(position);
        int titleId = 0;
        if (null != tab) {
            titleId = tab.getTitle();
        }
        return (titleId != 0 ? context.getText(titleId)
                : "");
    }
}
