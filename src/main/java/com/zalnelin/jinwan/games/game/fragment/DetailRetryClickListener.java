/*
 * Retry handler for a detail fragment: sets its state to 1, switches the empty layout to the
 * loading view and calls requestData(true).
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class DetailRetryClickListener implements View.OnClickListener {

    final BaseDetailFragment fragment;

    DetailRetryClickListener(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.state = 1;
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.requestData(true);
    }
}
