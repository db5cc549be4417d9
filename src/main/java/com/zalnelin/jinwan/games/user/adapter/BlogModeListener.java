/*
 * Click listener that switches the UserCenterAdapter it was given to the BLOG display mode
 * whenever the bound view is tapped.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.view.View;

/**
 * This class is listener of blog mode
 * 
 */
class BlogModeListener implements View.OnClickListener {
    final UserCenterAdapter adapter;

    BlogModeListener(UserCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.setDisplayMode(UserCenterAdapter.DisplayMode.BLOG);
    }
}
