/*
 * Handles the start button in GameAdapter rows. It parses the row position from the tag text,
 * takes that game from the adapter's _data, and sends a request with the logged-in user's id and
 * key and the game's content page id through the adapter's shared handler. It then opens the play
 * screen, which is called right after the request and does not use its response.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class GameItemClickListener implements android.view.View.OnClickListener {

	final GameAdapter adapter;

	public GameItemClickListener(GameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		GameModel game = (GameModel) adapter._data.get(position);
		User user = AppContext.instance().getLoginInfo();
		GameApi.getNewUserKkComments(user.getUserid(), user.getUserkey(),
				String.valueOf(game.getContentpageid()), adapter.mHandler);
		System.err.println("room" + game.getId());
		UiNavigator.openPlay(AppContext.context(), game.getUrl(),
				game.getTitle(), game.getContentpageid(), game.getScreentype(),
				game.getNettype(), game.getChannelId());
	}
}
