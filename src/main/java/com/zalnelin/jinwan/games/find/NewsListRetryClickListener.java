/*
 * Retry button for the news list: resets to page 1 and load mode 1, shows the loading view, and
 * reloads with the true flag.
 */
package com.zalnelin.jinwan.games.find;

import android.view.View;

import com.zalnelin.jinwan.games.ui.EmptyLayout;

 class NewsListRetryClickListener implements View.OnClickListener{
	final FindNewsListActivity activity;

	NewsListRetryClickListener(FindNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 1;
		activity.loadMode = 1;
		activity.errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		activity.loadData(true);
	}

}
