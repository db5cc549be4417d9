package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class RetryClickListener2 implements View.OnClickListener {

    final BaseDetailFragment fragment;

    RetryClickListener2(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resets the state and shows the loading layout before the forced reload.
        fragment.state = 1;
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.requestData(true);
    }
}
