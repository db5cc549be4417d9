package com.zalnelin.jinwan.games.global;

public interface IntCallback {
	/**
	 * Receives the index of the selected item.
	 */
	void onIndexSelected(int index);
}
