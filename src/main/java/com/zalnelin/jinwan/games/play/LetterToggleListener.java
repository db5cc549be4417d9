/*
 * Click listener that posts a what=2 message to the chat handler. The message carries false when
 * the letter button's tag is "0" and true otherwise. The tag itself is not changed here.
 */
package com.zalnelin.jinwan.games.play;

import android.os.Message;
import android.view.View;

class LetterToggleListener implements View.OnClickListener {
	final PlayActivity activity;

	LetterToggleListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		if (activity.letterButton.getTag().toString().equals("0"))
			msg.obj = false;
		else
			msg.obj = true;
		msg.what = 2;
		activity.chatHandler.sendMessage(msg);
	}
}
