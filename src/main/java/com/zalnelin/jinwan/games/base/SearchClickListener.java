/*
 * Click handler that sends a friend search for the text in the fragment's search box. It uses the
 * logged-in user's id and key and the fragment's current page, and the fragment's shared
 * responseHandler receives the reply.
 */
package com.zalnelin.jinwan.games.base;

import android.view.View;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;

class SearchClickListener implements View.OnClickListener {

	final BaseSearchListFragment fragment;

	SearchClickListener(BaseSearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		User user=AppContext.instance().getLoginInfo();
		UserApi.searchFriends(user.getUserid(),user.getUserkey(),fragment.searchEdit.getText().toString(),fragment.page,fragment.responseHandler);
	}

}
