/*
 * Runs the confirm listener, then closes the builder's popup and clears the background animation.
 * The listener must not be null; a null one throws before the popup closes.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
    final PickerDialogBuilder selector;
    private final View.OnClickListener listener;

    PopupClickListener(PickerDialogBuilder selector, View.OnClickListener listener) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);

        //Be sure to dismiss the popup and clear the animations
        this.selector.popupWindow.dismiss();
        this.selector.bgLayout.clearAnimation();
    }
}
