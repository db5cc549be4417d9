package com.zalnelin.jinwan.games.user;

import android.view.View;

/**
 * Opens the report dialog from the action popup, then closes the popup.
 */
class PopupMenuClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    PopupMenuClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog(view);
        activity.actionPopup.dismiss();
    }
}
