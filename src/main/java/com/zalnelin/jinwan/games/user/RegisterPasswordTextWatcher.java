package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class RegisterPasswordTextWatcher extends SimpleTextWatcher {

	final RegisterActivity activity;

	RegisterPasswordTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(
			CharSequence s, int start, int before, int count) {
		// 8 is View.GONE and 0 is View.VISIBLE.
		activity.clearPasswordButton
				.setVisibility(TextUtils
						.isEmpty(s) ? 8 : 0);
	}

}
