/*
 * Lets the user drag a view by rewriting its left and top margins on each move. It keeps the
 * previous finger position in the activity's lastTouchX/Y and reports press and release to
 * uiHandler as what-codes 0 and 1.
 */
package com.zalnelin.jinwan.games.play;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 拖动监听
 *
 */
class DragTouchListener implements View.OnTouchListener {

	final PlayActivity activity;

	DragTouchListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:
			activity.lastTouchX = (int) e.getRawX();
			activity.lastTouchY = (int) e.getRawY();
			activity.uiHandler.sendEmptyMessage(0);
			break;
		case MotionEvent.ACTION_MOVE:
			int left, top, right, bottom, movex, movey;
			movex = (int) e.getRawX() - activity.lastTouchX;
			movey = (int) e.getRawY() - activity.lastTouchY;
			left = v.getLeft() + movex;
			top = v.getTop() + movey;
			right = v.getRight() + movex;
			bottom = v.getBottom() + movey;
			// 限制在屏幕范围内
			if (left < 0) {
				left = 0;
				right = left + v.getWidth();
			}
			// The clamps run left, right, top, bottom in that order. With screenWidth 1080 and a
			// width of 200, left 950 gives right 1150, which is clamped to 1080 with left 880. If
			// the view is wider than the screen, the right clamp wins and left goes negative.
			if (right > activity.screenWidth) {
				right = activity.screenWidth;
				left = right - v.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + v.getHeight();
			}
			if (bottom > activity.screenHeight) {
				bottom = activity.screenHeight;
				top = bottom - v.getHeight();
			}
			activity.layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			activity.layoutParams.setMargins(left, top, 0, 0);
			activity.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			v.requestLayout();
			activity.lastTouchX = (int) e.getRawX();
			activity.lastTouchY = (int) e.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			activity.uiHandler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
		return true;
	}

}
