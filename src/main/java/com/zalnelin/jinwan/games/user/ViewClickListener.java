package com.zalnelin.jinwan.games.user;

import android.view.View;

/**
 * Opens the report dialog for the clicked view.
 */
class ViewClickListener implements View.OnClickListener {

    final FriendDetailActivity activity;
    ViewClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog(view);
    }
}
