/*
 * Dialog button listener that dismisses the dialog on any button.
 */
package com.zalnelin.jinwan.games.global;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
