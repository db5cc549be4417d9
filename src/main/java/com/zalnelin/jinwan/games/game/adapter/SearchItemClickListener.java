/*
 * Handles the start button in GameSearchAdapter rows. The position parsed from the tag selects the
 * game, and a request with the logged-in user's id and key and the content page id goes through
 * the adapter's SearchResponseHandler before the play screen opens. Unlike GameItemClickListener,
 * the third openPlay argument is game.getId(), not the content page id.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class SearchItemClickListener implements android.view.View.OnClickListener {

	final GameSearchAdapter adapter;

	public SearchItemClickListener(GameSearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		GameModel game = (GameModel) adapter._data.get(position);
		User user = AppContext.instance().getLoginInfo();
		GameApi.getNewUserKkComments(user.getUserid(), user.getUserkey(),
				String.valueOf(game.getContentpageid()), adapter.mHandler);
		UiNavigator.openPlay(AppContext.context(), game.getUrl(),
				game.getTitle(), game.getId(), game.getScreentype(),
				game.getNettype(), game.getChannelId());
	}
}
