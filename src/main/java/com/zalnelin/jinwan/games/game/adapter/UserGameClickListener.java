/*
 * Opens the detail screen for the game whose row position is stored in the clicked view's tag. The
 * tag is cast directly to Integer, so any other tag type throws ClassCastException.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserGameClickListener implements android.view.View.OnClickListener {

	final UserGameAdapter adapter;

	public UserGameClickListener(UserGameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		int position = (Integer) v.getTag();
		GameModel game = adapter._data.get(position);

		UiNavigator.openGameDetail(v.getContext(), game);

	}

}
