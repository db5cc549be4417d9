/*
 * Click handler that closes the add-post activity's popup window and clears any animation left on
 * its layout.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

class CancelPopupClickListener implements View.OnClickListener {
	final AddDynamicAct activity;

	CancelPopupClickListener(AddDynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
