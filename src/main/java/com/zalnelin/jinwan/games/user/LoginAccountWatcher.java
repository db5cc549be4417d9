/*
 * Updates the username clear button on each text change: it is visible only if the username field
 * has focus and the new text is non-empty.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class LoginAccountWatcher extends SimpleTextWatcher {
    final LoginActivity activity;

    LoginAccountWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int visible = View.GONE;
        // Checking focus means text that changes while the field is unfocused never reveals the
        // button.
        if (this.activity.usernameEdit.hasFocus()) {
            if (!TextUtils.isEmpty(s)) {
                visible = View.VISIBLE;
            }
            this.activity.clearUsernameView.setVisibility(visible);
            return;
        }
        this.activity.clearUsernameView.setVisibility(View.GONE);
    }
}
