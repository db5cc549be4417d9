/*
 * Cancel button of the report dialog. It only dismisses the dialog, so no report request is sent
 * and the screen's state is left unchanged.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

class FriendReportCancelListener implements DialogInterface.OnClickListener {

    final FriendDetailActivity activity;

    FriendReportCancelListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
