/*
 * On click, resets the fragment to page 1 and state 1, shows the loading overlay, and calls
 * loadData with refresh set.
 */
package com.zalnelin.jinwan.games.base;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class RetryClickListener implements View.OnClickListener {
	final BaseListFragment fragment;
    
    RetryClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 1;
        fragment.state = 1;
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadData(true);
    }
}
