/*
 * Opens a banner item's address in the in-app web view. Each listener holds one FlashModel and
 * passes that model's URL along with the application context.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.FlashModel;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class FlashUrlClickListener implements View.OnClickListener {

    final GameViewPagerFragment.BannerPagerAdapter host;

    /**
     * Fixed at construction, so each banner page needs its own listener to open a different URL.
     */
    private final FlashModel flashModel;

    FlashUrlClickListener(GameViewPagerFragment.BannerPagerAdapter host, FlashModel flashModel) {
        this.host = host;
        this.flashModel = flashModel;
    }

    @Override
    public void onClick(View v) {
        String url = flashModel.getUrl();
        UiNavigator.openWebView(AppContext.context(), url);
    }

}
