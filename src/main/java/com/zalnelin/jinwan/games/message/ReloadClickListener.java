/*
 * Retry handler for the conversation screen's error layout. It resets paging to page 1, shows the
 * loading state and reloads, which discards the letters already held.
 */
package com.zalnelin.jinwan.games.message;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

class ReloadClickListener implements View.OnClickListener {
    final MessageSendRec activity;

    ReloadClickListener(MessageSendRec messageSendRec) {
        this.activity = messageSendRec;
    }

    @Override
    public void onClick(View v) {
        this.activity.pageIndex = 1;
        this.activity.loadState = 1;
        this.activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        this.activity.loadData(true);
    }
}
