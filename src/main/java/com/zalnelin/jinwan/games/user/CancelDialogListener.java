/*
 * Dismisses the dialog whose button was pressed and does nothing else; it is built with the
 * user-detail activity.
 */
package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final UserDetailActivity activity;

	CancelDialogListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
