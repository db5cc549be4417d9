/*
 * When the popup closes, setWindowAlpha(1.0F) sets the user-detail window back to full opacity.
 */
package com.zalnelin.jinwan.games.user;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final UserDetailActivity activity;

	 PopupDismissListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0F);

	}
}
