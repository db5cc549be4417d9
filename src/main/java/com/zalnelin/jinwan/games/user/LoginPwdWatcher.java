package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class LoginPwdWatcher extends SimpleTextWatcher {
    final LoginActivity activity;

    LoginPwdWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int visible = 8;
        if (this.activity.passwordEdit.hasFocus()) {
            View imageView = this.activity.clearPasswordView;
            if (!TextUtils.isEmpty(s)) {
                visible = 0;
            }
            imageView.setVisibility(visible);
            return;
        }
        this.activity.clearPasswordView.setVisibility(8);
    }
}
