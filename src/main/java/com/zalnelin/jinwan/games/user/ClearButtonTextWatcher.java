/*
 * Text watcher on the forgot-password username field. It shows the clear button while the field
 * holds text, and sets it to GONE (taking no space) once the text is empty or null.
 */
package com.zalnelin.jinwan.games.user;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

/**
 * 清空按钮输入监听
 */
class ClearButtonTextWatcher extends SimpleTextWatcher {

    final ForgetPassActivity activity;

    ClearButtonTextWatcher(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearUsernameView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
