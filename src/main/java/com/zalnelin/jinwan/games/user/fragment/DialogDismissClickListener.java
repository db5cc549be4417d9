package com.zalnelin.jinwan.games.user.fragment;

import android.content.DialogInterface;

/**
 * Button handler for the password fragment's dialogs that closes the dialog whose button was
 * pressed, whatever button index is passed in.
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final UpdateUserPassFragment fragment;

    DialogDismissClickListener(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int what) {
        dialogInterface.dismiss();
    }
}
