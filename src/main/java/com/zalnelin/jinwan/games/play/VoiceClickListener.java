/*
 * Click listener that reapplies the saved recognizer settings, attaches the activity's dialog
 * result listener and then shows the voice input dialog.
 */
package com.zalnelin.jinwan.games.play;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
	final PlayActivity activity;

	VoiceClickListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.configureSpeechParams();
		activity.voiceDialog.setListener(activity.dialogListener);
		activity.voiceDialog.show();
	}
}
