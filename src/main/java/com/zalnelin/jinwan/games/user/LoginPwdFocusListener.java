/*
 * Shows the password clear button only while the password field has focus and holds text; losing
 * focus always hides it.
 */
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
        int visible = View.GONE;
        if (hasFocus) {
            // Reads the field's current text because a focus change carries no text; an empty
            // field keeps the button GONE.
            if (!TextUtils.isEmpty(this.activity.passwordEdit.getText().toString())) {
                visible = View.VISIBLE;
            }
            this.activity.clearPasswordView.setVisibility(visible);
            return;
        }
        this.activity.clearPasswordView.setVisibility(View.GONE);
    }
}
