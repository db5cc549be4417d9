package com.zalnelin.jinwan.games.image.zoom;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of the scale detector on to the tracker's listener.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchTracker tracker;

	ScaleListener(TouchTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * Returning true makes the next getScaleFactor relative to this step rather than to the start
	 * of the pinch.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		tracker.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
