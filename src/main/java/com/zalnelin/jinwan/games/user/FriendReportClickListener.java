/*
 * Click listener that opens the friend detail screen's report dialog, passing the clicked view on
 * to showReportDialog.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class FriendReportClickListener implements View.OnClickListener {

    final FriendDetailActivity activity;
    FriendReportClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog(view);
    }
}
