package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

class LoginPwdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPwdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int visible = 8;
        if (hasFocus) {
            View imageView = this.activity.clearPasswordView;
            if (!TextUtils.isEmpty(this.activity.passwordEdit.getText().toString())) {
                visible = 0;
            }
            imageView.setVisibility(visible);
            return;
        }
        this.activity.clearPasswordView.setVisibility(8);
    }
}
