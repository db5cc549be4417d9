package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class ForgetPassFieldWatcher extends SimpleTextWatcher {
    final ForgetPassActivity activity;

    ForgetPassFieldWatcher(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearPasswordView.setVisibility(TextUtils.isEmpty(s) ? 8 : 0);
    }
}
