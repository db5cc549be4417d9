/*
 * Click listener that opens the activity's share target chooser dialog.
 */
package com.zalnelin.jinwan.games.play;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final PlayActivity activity;

	ShareClickListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showShareDialog();
	}
}
