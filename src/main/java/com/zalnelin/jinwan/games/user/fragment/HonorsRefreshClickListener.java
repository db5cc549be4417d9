/*
 * Click handler that asks the honors fragment to request its ranking data again through loadData.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

class HonorsRefreshClickListener implements View.OnClickListener {
    final HonorsFragment fragment;

    HonorsRefreshClickListener(HonorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }

}
