package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class RegisterClearWatcher extends SimpleTextWatcher {
    final RegisterActivity activity;

    RegisterClearWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearNicknameButton.setVisibility(TextUtils.isEmpty(s) ? 8 : 0);
    }
}
