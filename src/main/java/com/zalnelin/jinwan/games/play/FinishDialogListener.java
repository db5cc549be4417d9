/*
 * Dialog button handler that ends the play activity with finish, whichever button index was
 * pressed.
 */
package com.zalnelin.jinwan.games.play;

import android.content.DialogInterface;

/**
 * 点击后关闭 activity
 *
 */
class FinishDialogListener implements DialogInterface.OnClickListener {
	final PlayActivity activity;

	FinishDialogListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
