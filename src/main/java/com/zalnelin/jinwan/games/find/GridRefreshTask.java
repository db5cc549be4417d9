/*
 * Background task that moves ImageSelector.loadedCount one step at a time until it equals the
 * number of selected images. After each step, and once more at the end, it sends a what-1 message
 * to the grid's handler to refresh the grid.
 */
package com.zalnelin.jinwan.games.find;

import android.os.Message;

import com.zalnelin.jinwan.games.image.util.ImageSelector;

class GridRefreshTask implements Runnable {

	final AddDynamicAct.GridAdapter adapter;

	GridRefreshTask(AddDynamicAct.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Step the loaded count toward the number of selected images, refreshing the grid each step
		while (ImageSelector.loadedCount != ImageSelector.selectedImages.size()) {
			if (ImageSelector.loadedCount < ImageSelector.selectedImages.size()) {
				ImageSelector.loadedCount++;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			} else {
				ImageSelector.loadedCount--;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			}
		}
		// This final message refreshes the grid even when the loop ran zero times. For example,
		// loaded 1 with 3 selected sends two step messages plus this one.
		Message message1 = new Message();
		message1.what = 1;
		adapter.handler.sendMessage(message1);
	}

}
