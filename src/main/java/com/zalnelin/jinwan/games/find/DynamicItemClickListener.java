/*
 * Opens the detail page of a post tapped in the post list, passing the tapped item's model to the
 * navigator.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class DynamicItemClickListener implements OnItemClickListener{

	final DynamicAct activity;

	DynamicItemClickListener(DynamicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.log(DynamicAct.LOG_TAG, "onItemClick " + position);
		// List rows are one ahead of adapter items, so a tap on row 1 opens item 0 and row 3 opens
		// item 2.
		UserKKModel userKKModel = (UserKKModel) activity.adapter.getItem(position - 1);
		UiNavigator.openDynamicDetail(activity, userKKModel);
	
	}

}
