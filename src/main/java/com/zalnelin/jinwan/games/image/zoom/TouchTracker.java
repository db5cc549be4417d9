/*
 * Turns raw touch events into scroll and fling callbacks on a TransformListener. It picks a
 * tracker by platform API level: a single-pointer tracker, a multi-pointer one, or one that also
 * feeds a ScaleGestureDetector. Each class builds on its parent. ScaleTouchTracker gives every
 * event to its detector first, then MultiTouchTracker updates the active pointer index and
 * lastX/lastY. SingleTouchTracker then runs the drag and fling logic, reading positions only
 * through getPrimaryX/getPrimaryY.
 */
package com.zalnelin.jinwan.games.image.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchTracker {
	public static TouchTracker create(Context context, TransformListener listener) {
		TouchTracker tracker;
		if (Build.VERSION.SDK_INT < 5) {
			tracker = new SingleTouchTracker(context);
		} else if (Build.VERSION.SDK_INT < 8) {
			tracker = new MultiTouchTracker(context);
		} else {
			tracker = new ScaleTouchTracker(context);
		}
		// The listener is set only after the constructor returns, so no constructor may use it.
		tracker.listener = listener;
		return tracker;
	}

	TransformListener listener;

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract boolean isInProgress();

	private static class SingleTouchTracker extends TouchTracker {
		final float minFlingVelocity;
		final float touchSlop;

		/**
		 * Until a drag starts these hold the down point, so the slop is measured from where the
		 * finger landed.
		 */
		float lastX, lastY;
		private VelocityTracker velocityTracker;
		private boolean dragging;

		public SingleTouchTracker(Context context) {
			final ViewConfiguration config = ViewConfiguration.get(context);
			this.minFlingVelocity = config.getScaledMinimumFlingVelocity();
			this.touchSlop = config.getScaledTouchSlop();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
					lastX = getPrimaryX(event);
					lastY = getPrimaryY(event);
					dragging = false;
					break;
				case MotionEvent.ACTION_MOVE: {
					float x = getPrimaryX(event);
					float y = getPrimaryY(event);
					float dx = x - lastX;
					float dy = y - lastY;
					if (!dragging) {
						// Example with an 8 px slop: a move of (3, 4) is 5 px and is ignored,
						// while (6, 8) is 10 px and starts the drag; that first onScroll then
						// carries all 10 px.
						dragging = FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
					}
					if (dragging) {
						listener.onScroll(dx, dy);
						lastX = x;
						lastY = y;
						if (velocityTracker != null) {
							velocityTracker.addMovement(event);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP:
					if (dragging && velocityTracker != null) {
						lastX = getPrimaryX(event);
						lastY = getPrimaryY(event);
						velocityTracker.addMovement(event);
						// Units of 1000 give pixels per second; the larger absolute axis, e.g. 300
						// for (-300, 120), must reach the platform minimum for a fling to be
						// reported.
						velocityTracker.computeCurrentVelocity(1000);
						float vX = velocityTracker.getXVelocity();
						float vY = velocityTracker.getYVelocity();

						float vv = Math.max(Math.abs(vX), Math.abs(vY));
						if (vv >= minFlingVelocity) {
						 // The listener receives velocity opposite to the finger's own motion.
						 listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				// ACTION_UP falls through to here, so the velocity tracker is recycled after both
				// a normal lift and a cancel.
				case MotionEvent.ACTION_CANCEL:
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
			}

			return true;
		}

		float getPrimaryX(MotionEvent event) {
			return event.getX();
		}

		float getPrimaryY(MotionEvent event) {
			return event.getY();
		}
	}

	@TargetApi(5)
	private static class MultiTouchTracker extends SingleTouchTracker {
		private int activePointerId = MotionEvent.INVALID_POINTER_ID;
		private int activePointerIndex = 0;

		public MultiTouchTracker(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = event.getPointerId(0);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
					 MotionEvent.ACTION_POINTER_INDEX_SHIFT);
					int pointerId = event.getPointerId(pointerIndex);
					if (pointerId == activePointerId) {
						// When the tracked pointer lifts, another takes over (index 1 if index 0
						// lifted, else 0), and lastX/lastY move to it so the next move delta does
						// not jump.
						int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						activePointerId = event.getPointerId(newPointerIndex);
						lastX = event.getX(newPointerIndex);
						lastY = event.getY(newPointerIndex);
					}
					break;
			}

			// Set before delegating because the parent reads it through getPrimaryX/getPrimaryY;
			// when no pointer is active, pointer id 0 is looked up.
			activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
			return super.onTouchEvent(event);
		}

		@Override
		float getPrimaryX(MotionEvent event) {
			float x = -1f;
			try {
				x = event.getX(activePointerIndex);
			} catch (Exception e) {
				x = event.getX();
			}
			return x;

		}

		@Override
		float getPrimaryY(MotionEvent event) {
			float y = -1f;
			try {
				y = event.getY(activePointerIndex);
			} catch (Exception e) {
				y = event.getY();
			}
			return y;

		}
	}

	@TargetApi(8)
	private static class ScaleTouchTracker extends MultiTouchTracker {
		private final ScaleGestureDetector scaleDetector;
		/**
		 * Field initializers run after super() returns and before the constructor body, so this
		 * listener already exists when the detector is built.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

		public ScaleTouchTracker(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}

	public static interface TransformListener {
		public void onFling(float focusX, float focusY, float velocityX, float velocityY);

		public void onScroll(float distanceX, float distanceY);

		public void onScale(float scaleFactor, float focusX, float focusY);
	}
}
