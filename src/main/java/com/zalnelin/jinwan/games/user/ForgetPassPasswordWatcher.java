/*
 * Keeps the activity's clearPasswordView visible only while the watched field holds text; emptying
 * the field sets it to GONE, so it takes no layout space.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class ForgetPassPasswordWatcher extends SimpleTextWatcher {
    final ForgetPassActivity activity;

    ForgetPassPasswordWatcher(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.clearPasswordView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
