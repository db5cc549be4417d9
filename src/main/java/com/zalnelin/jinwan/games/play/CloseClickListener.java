/*
 * Click listener that opens the activity's exit confirmation dialog instead of closing the screen
 * directly.
 */
package com.zalnelin.jinwan.games.play;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PlayActivity activity;

	CloseClickListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
