/*
 * A dialog button listener that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

class DynamicDetailDismissListener implements DialogInterface.OnClickListener {
	final DynamicDetailAct activity;
	DynamicDetailDismissListener(DynamicDetailAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
