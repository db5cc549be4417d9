/*
 * Closes the add-post screen and empties the shared static image selection, so a later add-post
 * screen starts with no images.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.image.util.ImageSelector;

class CloseAddDynamicClickListener implements View.OnClickListener{

	final AddDynamicAct activity;

	CloseAddDynamicClickListener(AddDynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
		ImageSelector.selectedImages.clear();

	}

}
