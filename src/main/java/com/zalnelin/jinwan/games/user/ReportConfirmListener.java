/*
 * Confirm-button handler that reports the shown user, signed with the logged-in id and key. The
 * dialog is passed to the reply handler so that handler can dismiss it on success.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;

class ReportConfirmListener implements DialogInterface.OnClickListener {
	final UserDetailActivity activity;

	 ReportConfirmListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog,
			final int which) {
		UserApi.reportUser(
				AppContext.instance().getLoginUid(), AppContext.instance()
						.getuserKey(), activity.userId,
				new ReportResponseHandler(this, dialog));
	}
}
