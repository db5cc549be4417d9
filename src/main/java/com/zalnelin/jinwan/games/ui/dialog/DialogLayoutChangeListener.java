package com.zalnelin.jinwan.games.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps an AppDialog inside the screen: when its content makes it taller than four fifths of the
 * screen, the content area is given the height that is left, so the buttons stay in view.
 */
class DialogLayoutChangeListener implements View.OnLayoutChangeListener {
    final AppDialog dialog;

    DialogLayoutChangeListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Integer maths: a 1920px screen gives 1536. A 1700px dialog then shrinks the content
        // container by 164px.
        int max = v.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        int height = bottom - top;
        if (height > max) {
            ViewGroup.LayoutParams params = dialog.contentContainer.getLayoutParams();
            // Only the content container shrinks, so the title and buttons keep their own height.
            params.height = dialog.contentContainer.getHeight() - (height - max);
            dialog.contentContainer.setLayoutParams(params);
        }
    }
}
