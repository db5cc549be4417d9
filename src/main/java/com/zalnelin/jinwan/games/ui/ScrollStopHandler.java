package com.zalnelin.jinwan.games.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Follows a SuspendScrollView after the finger lifts: while the position still moves it reports
 * it and looks again a moment later.
 */
class ScrollStopHandler extends Handler {
	final SuspendScrollView view;

	ScrollStopHandler(SuspendScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = view.getScrollY();
		// The loop ends when two looks 5ms apart see the same position, because no further message
		// is sent then.
		if (view.lastScrollY != scrollY) {
			view.lastScrollY = scrollY;
			sendMessageDelayed(obtainMessage(), 5);
			if (view.onScrollListener != null) {
				view.onScrollListener.onScroll(scrollY);
			}
		}
	}
}
