package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final BaseDetailFragment fragment;

    RetryClickListener2(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resets the state and shows the loading layout before the forced reload.
        fragment.state = 1;
        fragment.emptyLayout.setErrorType(2);
        fragment.requestData(true);
    }
}
