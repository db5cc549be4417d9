/*
 * Report item of the user detail action popup. It opens the report dialog for the clicked view,
 * then dismisses the popup so it does not stay over the dialog.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class UserReportClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    UserReportClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog(view);
        activity.actionPopup.dismiss();
    }
}
