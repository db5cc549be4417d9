/*
 * Watches the repeat-password field on the registration screen. The activity's clear button for
 * that field is visible while the field has text and gone when it is empty.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class RegisterAgainPasswordWatcher extends SimpleTextWatcher {

	final RegisterActivity activity;

	RegisterAgainPasswordWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(
			CharSequence s, int start, int before, int count) {
		activity.clearAgainPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
