/*
 * Collects dictation from the recognizer dialog. Each result's parsed text is appended to
 * receivedContent, and only the last result copies the whole buffer into chatInput. DanmuHandler
 * clears the buffer after a send, so separate dictations do not pile together.
 */
package com.zalnelin.jinwan.games.play;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zalnelin.jinwan.games.speech.util.SpeechResultParser;

class SpeechDialogListener implements RecognizerDialogListener {
	final PlayActivity activity;

	SpeechDialogListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {

	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		String text = SpeechResultParser.parse(result.getResultString());
		activity.receivedContent += text;
		if (isLast) {
			activity.chatInput.setText(activity.receivedContent);
		}
	}

}
