/*
 * Main-thread handler for the add-post image grid. A message with what 1 makes the activity's grid
 * adapter redraw, and any other code is ignored.
 */
package com.zalnelin.jinwan.games.find;

import android.os.Handler;
import android.os.Message;

class GridAdapterRefreshHandler extends Handler {
	final AddDynamicAct.GridAdapter adapter;

	GridAdapterRefreshHandler(AddDynamicAct.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
