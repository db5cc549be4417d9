/*
 * Takes recognizer results without a dialog and appends each one's parsed text to receivedContent.
 * Unlike the dialog listener, it ignores isLast and never writes chatInput. The volume, speech
 * start and end, event and error callbacks are empty.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.zalnelin.jinwan.games.speech.util.SpeechResultParser;

class SpeechRecognizerListener implements RecognizerListener {
	final PlayActivity activity;

	SpeechRecognizerListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginOfSpeech() {

	}

	@Override
	public void onEndOfSpeech() {

	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		// The raw result string is logged before parsing, so the recognizer's unparsed output
		// appears in the debug log.
		Log.d(PlayActivity.TAG, results.getResultString());
		String text = SpeechResultParser.parse(results.getResultString());
		activity.receivedContent += text;
	}

	@Override
	public void onVolumeChanged(int volume) {

	}

	@Override
	public void onError(SpeechError error) {

	}

	@Override
	public void onEvent(int eventType, int detail1, int detail2, Bundle extras) {

	}

}
