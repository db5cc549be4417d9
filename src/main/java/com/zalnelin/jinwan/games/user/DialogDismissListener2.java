package com.zalnelin.jinwan.games.user;

import android.content.DialogInterface;

/**
 * Cancel button of the report dialog; it only closes the dialog.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final UserDetailActivity1 activity;

    DialogDismissListener2(UserDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
