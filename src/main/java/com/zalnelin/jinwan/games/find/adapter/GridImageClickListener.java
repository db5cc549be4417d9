/*
 * Opens the full-screen image viewer when a grid cell is tapped, showing the grid adapter's image
 * list on the adapter's activity.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.adapter.GridViewAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class GridImageClickListener implements AdapterView.OnItemClickListener {

	final DongtaiAdapter adapter;

	private final GridViewAdapter gridAdapter;

	GridImageClickListener(DongtaiAdapter adapter,
			GridViewAdapter gridAdapter) {
		this.adapter = adapter;
		this.gridAdapter = gridAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is the start index, so tapping the third cell opens the viewer at
		// index 2.
		UiNavigator.showImages(adapter.activity, gridAdapter.getImages(), position, true);
	}

}
