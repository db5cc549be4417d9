/*
 * Turns a click in a choice dialog into an activity action: index 0 calls shareToWeChat(1), index
 * 1 calls captureScreen, and any other index does nothing.
 */
package com.zalnelin.jinwan.games.play;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final PlayActivity activity;

	ChoiceDialogListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.shareToWeChat(1);
			break;
		case 1:
			activity.captureScreen();
			break;
		default:
			break;
		}

	}

}
