/*
 * Default button action for AppDialog: it dismisses whichever dialog the click passes in, not the
 * stored field.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AppDialog dialog;

    DismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }
}
