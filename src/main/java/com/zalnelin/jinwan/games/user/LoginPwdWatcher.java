/*
 * Updates the password clear button on each text change: it is visible only if the password field
 * has focus and the new text is non-empty.
 */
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
        int visible = View.GONE;
        // Checking focus means text that changes while the field is unfocused never reveals the
        // button.
        if (this.activity.passwordEdit.hasFocus()) {
            if (!TextUtils.isEmpty(s)) {
                visible = View.VISIBLE;
            }
            this.activity.clearPasswordView.setVisibility(visible);
            return;
        }
        this.activity.clearPasswordView.setVisibility(View.GONE);
    }
}
