/*
 * Click handler that restarts a BaseSearchListFragment list from the first page: it resets both
 * paging counters, shows the loading state, then asks the fragment to reload.
 */
package com.zalnelin.jinwan.games.base;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class RefreshClickListener implements View.OnClickListener {

    final BaseSearchListFragment fragment;

    RefreshClickListener(BaseSearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 1;
        fragment.pageIndex = 1;
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadData(true);
    }

}
