/*
 * Moves the registration screen from its username and code step to its password step. The username
 * and code sections are hidden, the password, repeat-password and nickname sections are shown, and
 * the next button is relabelled with the register string. The message's content is not read.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnelin.jinwan.R;

class RegisterViewHandler extends Handler {
	final RegisterActivity activity;

	 RegisterViewHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.usernameLayout.setVisibility(View.GONE);
		activity.codeLayout.setVisibility(View.GONE);
		activity.passwordLayout.setVisibility(View.VISIBLE);
		activity.againPasswordLayout.setVisibility(View.VISIBLE);
		activity.nicknameLayout.setVisibility(View.VISIBLE);
		activity.nextButton.setText(activity.getResources().getString(R.string.reg));
		super.handleMessage(msg);
	}
}
