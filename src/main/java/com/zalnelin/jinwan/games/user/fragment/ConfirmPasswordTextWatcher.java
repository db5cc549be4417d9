/*
 * Shows the clear icon for the repeat-password field while that field holds text, and hides it
 * again as soon as the field becomes empty.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class ConfirmPasswordTextWatcher extends SimpleTextWatcher {

    final UpdateUserPassFragment fragment;

    ConfirmPasswordTextWatcher(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either one hides
        // the icon.
        fragment.clearAgainPassIcon.setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
    }

}
