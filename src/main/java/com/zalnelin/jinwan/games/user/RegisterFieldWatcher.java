package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class RegisterFieldWatcher extends SimpleTextWatcher {
    final RegisterActivity activity;

    RegisterFieldWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearUsernameButton.setVisibility(TextUtils.isEmpty(s) ? 8 : 0);
    }
}
