package com.zalnelin.jinwan.games.ui;

class DragFrameRunnable implements Runnable {

	final DragImageView.DragFrameUpdater dragImageView;
	/**
	 * Holds four values passed to setFrame in order: left, top, right, bottom.
	 */
	private final Integer[] bounds;

	DragFrameRunnable(DragImageView.DragFrameUpdater dragImageView_, Integer[] bounds) {
		dragImageView = dragImageView_;
		this.bounds = bounds;
	}

	/**
	 * Applies the stored frame to the owner view when this runs.
	 */
	@Override
	public void run() {
		dragImageView.owner.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

}
