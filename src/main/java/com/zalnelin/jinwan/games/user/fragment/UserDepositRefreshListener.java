/*
 * Pull-to-refresh callback for the deposit price list that asks the fragment to request the prices
 * again through loadPrices. UserDepositResponseHandler later ends the refresh with
 * onRefreshComplete.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserDepositRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserDepositFragment fragment;

    UserDepositRefreshListener(UserDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshBase) {
        fragment.loadPrices();

    }
}
