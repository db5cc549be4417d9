/*
 * Abstract TextWatcher with empty bodies, so subclasses override only the callbacks they need.
 */
package com.zalnelin.jinwan.games.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需覆盖所关心方法的TextWatcher
 */
public abstract class SimpleTextWatcher implements TextWatcher {
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
