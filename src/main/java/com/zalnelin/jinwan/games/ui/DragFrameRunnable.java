/*
 * Runnable that applies stored bounds to the drag updater's owner view as left, top, right and
 * bottom.
 */
package com.zalnelin.jinwan.games.ui;

class DragFrameRunnable implements Runnable {

	final DragImageView.DragFrameUpdater updater;
	private final Integer[] bounds;

	DragFrameRunnable(DragImageView.DragFrameUpdater updater, Integer[] bounds) {
		this.updater = updater;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		// Bounds must hold at least four non-null entries, since each one is unboxed here.
		updater.owner.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

}
