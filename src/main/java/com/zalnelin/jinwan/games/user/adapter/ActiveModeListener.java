/*
 * Click listener that switches the UserCenterAdapter it was given to the ACTIVE display mode
 * whenever the bound view is tapped.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.view.View;

/**
 * This class is listener of active mode
 * 
 */
class ActiveModeListener implements View.OnClickListener {
    final UserCenterAdapter adapter;

    ActiveModeListener(UserCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.setDisplayMode(UserCenterAdapter.DisplayMode.ACTIVE);
    }
}
