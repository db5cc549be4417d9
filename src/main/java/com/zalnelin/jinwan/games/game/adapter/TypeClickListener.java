/*
 * Opens the game list for a category row in GameTypeAdapter. The row position is parsed from the
 * clicked view's tag text and used to fetch the GameTypeModel from the adapter's _data. Its
 * category id and title are passed to the list screen.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameTypeModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class TypeClickListener implements android.view.View.OnClickListener {

	final GameTypeAdapter adapter;

	public TypeClickListener(GameTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		GameTypeModel game = (GameTypeModel) adapter._data.get(position);
		UiNavigator.openGameList(AppContext.context(), game.getCategoryid(),
				game.getTitle());
	}
}
