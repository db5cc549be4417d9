/*
 * ScrollView that reports its vertical scroll offset to a listener on every touch event. When the
 * finger lifts, it posts a message to a ScrollStopHandler 20 ms later.
 */
package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SuspendScrollView extends ScrollView {

	public SuspendScrollView(Context context) {
		super(context, null);
	}

	public SuspendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public SuspendScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int lastScrollY;

	Handler handler = new ScrollStopHandler(this);

	ScrollListener onScrollListener;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			// The offset is read before the base class handles this event, so it is the position
			// before this move.
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}

		switch (ev.getAction()) {
		// The raw action is compared, so only the last pointer lifting matches; secondary pointers
		// lifting do not.
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(ScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public interface ScrollListener {
		void onScroll(int scrollY);
	}

}
