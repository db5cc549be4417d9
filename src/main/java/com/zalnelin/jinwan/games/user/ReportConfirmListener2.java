package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;

/**
 * Confirm button of the report dialog: reports the shown user as the logged-in user.
 */
class ReportConfirmListener2 implements DialogInterface.OnClickListener {

    final UserDetailActivity1 activity;

    ReportConfirmListener2(UserDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is passed on so the reply handler can close it.
        UserApi.reportUser(AppContext.instance().getLoginUid(), AppContext.instance().getuserKey(), activity.userId,
                new ReportResponseHandler2(this,dialog));
    }
}
