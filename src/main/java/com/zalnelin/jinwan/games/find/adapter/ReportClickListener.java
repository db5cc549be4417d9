/*
 * Reports a user from a dialog button by sending the logged-in user's uid and key, plus the
 * reported user's id, to UserApi.reportUser. The dialog goes to the response handler, so it closes
 * only once the server answers with success.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.content.DialogInterface;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserKKModel;

class ReportClickListener implements DialogInterface.OnClickListener {

	final DongtaiAdapter adapter;
	private final UserKKModel model;

	ReportClickListener(DongtaiAdapter adapter,
			UserKKModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserApi.reportUser(AppContext.instance().getLoginUid(), AppContext.instance().getuserKey(), model.getUserId(), new ReportResponseHandler(this, dialog));
	}

}
