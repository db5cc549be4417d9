/*
 * Moves the banner ViewPager to the fragment's currentBanner on each message; BannerTask advances
 * that index on its scheduler thread and posts here, so the page change runs on this handler's
 * Looper thread.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播图处理
 */
class BannerScrollHandler extends Handler {
    final GameViewPagerFragment fragment;

    BannerScrollHandler(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        //            viewPager存在时切换到当前轮播图
        if (fragment.viewPager != null && !"".equals(fragment.viewPager)) {
            fragment.viewPager.setCurrentItem(fragment.currentBanner);
        }
    }
}
