/*
 * Confirm button of the report dialog. It sends a report for the shown user together with the
 * logged-in uid and user key. The dialog stays open until the reply handler dismisses it.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;

class FriendReportConfirmListener implements DialogInterface.OnClickListener {

    final FriendDetailActivity activity;

    FriendReportConfirmListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        UserApi.reportUser(AppContext.instance().getLoginUid(), AppContext.instance().getuserKey(), activity.userId,
                new FriendReportResponseHandler(this,dialog));
    }
}
