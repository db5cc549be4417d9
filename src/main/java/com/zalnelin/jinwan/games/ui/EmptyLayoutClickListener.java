/*
 * Forwards clicks on an EmptyLayout to its listener only while clickEnable is set and a listener
 * exists; otherwise the click is dropped.
 */
package com.zalnelin.jinwan.games.ui;

import android.view.View;

class EmptyLayoutClickListener implements View.OnClickListener {

	final EmptyLayout layout;

	EmptyLayoutClickListener(EmptyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (!layout.clickEnable)
			return;
		if (layout.listener != null) {
			layout.listener.onClick(view);
		}
	}
}
