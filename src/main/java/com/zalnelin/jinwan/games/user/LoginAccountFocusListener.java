package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

class LoginAccountFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginAccountFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int visible = 8;
        if (hasFocus) {
            View imageView = this.activity.clearUsernameView;
            if (!TextUtils.isEmpty(this.activity.usernameEdit.getText().toString())) {
                visible = 0;
            }
            imageView.setVisibility(visible);
            return;
        }
        this.activity.clearUsernameView.setVisibility(8);
    }
}
