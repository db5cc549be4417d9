package com.zalnelin.jinwan.games.user;

import android.view.View;

/**
 * Opens the report dialog for the clicked view.
 */
class ViewClickListener implements View.OnClickListener {

    final UserDetailActivity1 activity;
    ViewClickListener(UserDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog(view);
    }
}
