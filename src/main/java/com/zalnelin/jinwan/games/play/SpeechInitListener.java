/*
 * Handles recognizer initialisation only by logging the returned code under PlayActivity's tag,
 * with no other action.
 */
package com.zalnelin.jinwan.games.play;

import android.util.Log;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	final PlayActivity activity;

	SpeechInitListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		Log.d(PlayActivity.TAG, "SpeechRecognizer init() code = " + code);
	}

}
