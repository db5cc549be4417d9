/*
 * Camera button in the add-post popup: asks the activity to open the camera, then closes the popup
 * and clears its animation.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

class PopupSubmitClickListener implements View.OnClickListener {
	final AddDynamicAct activity;

	PopupSubmitClickListener(AddDynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();

	}
}
