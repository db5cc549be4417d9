package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class ForgetPassClearWatcher extends SimpleTextWatcher {
    final ForgetPassActivity activity;

    ForgetPassClearWatcher(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearAgainView.setVisibility(TextUtils.isEmpty(s) ? 8 : 0);
    }
}
