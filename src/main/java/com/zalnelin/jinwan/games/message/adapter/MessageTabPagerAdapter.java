/*
 * Supplies the message section's sliding tabs: one page per MessageTab constant, each titled by
 * its tab's string resource.
 */
package com.zalnelin.jinwan.games.message.adapter;

import com.zalnelin.jinwan.games.message.MessageTab;
import com.zalnelin.jinwan.games.ui.pagertab.SlidingTabPagerAdapter;

/**
 * "消息" section的PagerAdapter
 */
public final class MessageTabPagerAdapter extends SlidingTabPagerAdapter {
    
	@Override
    public final int getCount() {
    	return MessageTab.values().length;  //选项卡的数目
    }
    
    @Override
    public final CharSequence getPageTitle(final int position) {
        // 选项卡的文字标题内容
    	CharSequence title = "";
    	final MessageTab tab = MessageTab.getTabByIdx(position);
    	// A missing tab or a resource id of 0 leaves the title as the empty string instead of
    	// calling getText.
    	int titleResId = (tab != null)
        			   ? tab.getTitle()
        			   : 0;
    	if (titleResId != 0) {
    		title = context.getText(titleResId);
        }
    	return title;
    }

}
