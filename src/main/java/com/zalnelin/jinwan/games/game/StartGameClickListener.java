/*
 * Starts playing the shown game: the click hands its url, title, id, screen type, network type and
 * channel id to UiNavigator.openPlay, using the application context.
 */
package com.zalnelin.jinwan.games.game;

import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class StartGameClickListener implements View.OnClickListener {
  final GameDetailActivity activity;

  StartGameClickListener(GameDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UiNavigator.openPlay(AppContext.context(), activity.gameModel.getUrl(),
        activity.gameModel.getTitle(), activity.gameModel.getId(), activity.gameModel.getScreentype(),
        activity.gameModel.getNettype(), activity.gameModel.getChannelId());
  }
}
