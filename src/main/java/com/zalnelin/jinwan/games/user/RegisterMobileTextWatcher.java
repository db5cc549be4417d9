package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

/**
 * Drives clearAgainPasswordButton, the button this watcher's field controls.
 */
class RegisterMobileTextWatcher extends SimpleTextWatcher {

	final RegisterActivity activity;

	RegisterMobileTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(
			CharSequence cs, int i, int i1, int j) {
		activity.clearAgainPasswordButton.setVisibility(TextUtils.isEmpty(cs) ? View.GONE : View.VISIBLE);
	}
}
