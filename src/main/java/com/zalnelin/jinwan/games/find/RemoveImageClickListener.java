/*
 * Delete button on one image cell: removes the image at the stored position from the shared
 * selection and redraws the grid.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.image.util.ImageSelector;

class RemoveImageClickListener implements android.view.View.OnClickListener{

	final AddDynamicAct.GridAdapter adapter;
	/**
	 * The position is fixed when the listener is made; with images A, B and C, position 1 removes
	 * B.
	 */
	private final int position;

	RemoveImageClickListener(AddDynamicAct.GridAdapter adapter, int i) {
		this.adapter = adapter;
		position=i;
	}

	@Override
	public void onClick(View v) {
		ImageSelector.selectedImages.remove(position);
		adapter.activity.adapter.notifyDataSetChanged();

	}

}
