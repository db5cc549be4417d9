package com.zalnelin.jinwan.games.message;

import android.view.View;

class ErrorLayoutClickListener implements View.OnClickListener {
    final FriendListAct activity;

    ErrorLayoutClickListener(FriendListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only switches the layout to its loading state; no request is started here.
        this.activity.emptyLayout.setErrorType(2);
    }
}
