package com.zalnelin.jinwan.games.message;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MessageSendRec activity;

    ReloadClickListener(MessageSendRec messageSendRec) {
        this.activity = messageSendRec;
    }

    @Override
    public void onClick(View v) {
        // Resets to the first page and shows loading before reading the letters again.
        this.activity.pageIndex = 1;
        this.activity.loadState = 1;
        this.activity.emptyLayout.setErrorType(2);
        this.activity.loadData(true);
    }
}
