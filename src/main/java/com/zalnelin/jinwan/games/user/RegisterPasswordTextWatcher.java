/*
 * Watches the password field on the registration screen. The activity's clear button for it is
 * visible while the field has text and gone when it is empty.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class RegisterPasswordTextWatcher extends SimpleTextWatcher {

	final RegisterActivity activity;

	RegisterPasswordTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(
			CharSequence s, int start, int before, int count) {
		activity.clearPasswordButton
				.setVisibility(TextUtils
						.isEmpty(s) ? View.GONE : View.VISIBLE);
	}

}
