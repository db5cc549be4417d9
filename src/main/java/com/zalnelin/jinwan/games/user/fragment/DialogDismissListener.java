/*
 * Closes the dialog it belongs to; the avatar dialog uses it as its cancel button, with no other
 * effect.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final UserProfileFragment fragment;

    DialogDismissListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
