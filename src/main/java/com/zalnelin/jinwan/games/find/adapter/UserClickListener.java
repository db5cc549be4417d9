/*
 * Opens a user's profile from a tapped view, passing the model's id, name and picture with two
 * empty trailing arguments. It starts from the application context rather than the tapped view's
 * context.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserClickListener implements View.OnClickListener {

	final MainAdapter adapter;
	private final UserKKModel model;

	UserClickListener(
			MainAdapter adapter, UserKKModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UiNavigator.openUserDetailInfo(AppContext.context(), model.getUserId(),
				model.getUserName(), model.getUserPic(), "", "");
	}

}
