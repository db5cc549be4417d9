/*
 * Runs the caller's listener for the negative button, or AppDialog's dismiss listener when none
 * was given; in both cases the which argument is 0.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AppDialog dialog;
    private final DialogInterface.OnClickListener listener;

    NegativeClickListener(AppDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // Nothing dismisses the dialog on this path; a given listener must do it itself.
            this.listener.onClick(this.dialog, 0);
        } else {
            this.dialog.dismissListener.onClick(this.dialog, 0);
        }
    }
}
