package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

/**
 * Retry button for the deposit price list: shows the loading state and asks for the prices again.
 */
class UserDepositRetryClickListener implements View.OnClickListener {
    final UserDepositFragment fragment;

    UserDepositRetryClickListener(UserDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.priceErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadPrices();
    }

}
