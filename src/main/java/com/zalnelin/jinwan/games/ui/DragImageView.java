package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture that follows the finger: each move places its frame there on the next frame.
 */
public class DragImageView extends ImageView {
	/**
	 * Moves are posted through the updater, so the frame is set on a later pass of the UI thread
	 * rather than inside the touch event.
	 */
	private final DragFrameUpdater updater = new DragFrameUpdater(this);
	private float lastX, lastY;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Raw coordinates stay fixed on screen while the view itself moves, so dx and dy are
			// the finger's movement since the last event.
			int dx = (int) (event.getRawX() - lastX);
			int dy = (int) (event.getRawY() - lastY);
			updater.moveTo(getLeft() + dx, getTop() + dy);
		}
		// Stored for every action, so ACTION_DOWN sets the start point and the first move is
		// measured from it.
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		return super.setFrame(l, t, r, b);
	}

	static class DragFrameUpdater {
		final DragImageView owner;

		DragFrameUpdater(DragImageView owner) {
			this.owner = owner;
		}

		void moveTo(int left, int top) {
			// The new frame keeps the current width and height, read now rather than when the
			// runnable runs.
			owner.post(new DragFrameRunnable(this, new Integer[] { left, top, left + owner.getWidth(),
					top + owner.getHeight() }));
		}
	}
}
