/*
 * Watches the username field on the forgot-password screen. The activity's clear button is shown
 * while the field holds text and hidden when it is empty.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class ForgetPassUsernameWatcher extends SimpleTextWatcher {
	final ForgetPassActivity activity;

	ForgetPassUsernameWatcher(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearUsernameView.setVisibility(TextUtils
				.isEmpty(s) ? View.GONE
				: View.VISIBLE);
	}
}
