/*
 * Click listener that opens the user-detail action popup through showActionPopup, whichever view
 * was clicked.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;

class UserDetailActionClickListener implements
		View.OnClickListener {
	
	final UserDetailActivity activity;

	 UserDetailActionClickListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showActionPopup();
	}
}
