package com.zalnelin.jinwan.games.global;

public interface IntCallback {
	/**
	 * Receives how many items are selected now.
	 */
	void onSelectedCountChanged(int count);
}
