/*
 * Dialog button handler that closes its own dialog and does nothing else.
 */
package com.zalnelin.jinwan.games.play;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final PlayActivity activity;

	DismissDialogListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
