/*
 * Runnable that attaches IndexView's float view to its window manager as an overlay, sized by the
 * view's overlay width and height.
 */
package com.zalnelin.jinwan.games.ui;

import android.graphics.PixelFormat;
import android.view.WindowManager;

class AddFloatViewRunnable implements Runnable {

	final IndexView indexView;

	AddFloatViewRunnable(IndexView view) {
		indexView = view;
	}

	@Override
	public void run() {
		// Touches and key focus pass to the windows beneath, and the translucent format keeps
		// transparent pixels see-through.
		WindowManager.LayoutParams mWindowLayoutParams = new WindowManager.LayoutParams(indexView.mOverlyWidth,
				indexView.mOverlyHeight, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		indexView.mWindowManager.addView(indexView.mFloatView, mWindowLayoutParams);

	}

}
