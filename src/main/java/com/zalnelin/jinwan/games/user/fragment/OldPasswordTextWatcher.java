/*
 * Shows the clear icon for the current-password field while that field holds text, and hides it
 * again as soon as the field becomes empty.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zalnelin.jinwan.games.utils.SimpleTextWatcher;

class OldPasswordTextWatcher extends SimpleTextWatcher {
    final UpdateUserPassFragment fragment;

    OldPasswordTextWatcher(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either one hides
        // the icon.
        fragment.clearOrigPassIcon.setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
    }

}
