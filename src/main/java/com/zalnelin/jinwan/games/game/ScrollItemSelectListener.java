/*
 * When an item in the horizontal image strip is selected, opens the image viewer on the activity's
 * descImages, starting at the selected position.
 */
package com.zalnelin.jinwan.games.game;

import android.view.View;

import com.zalnelin.jinwan.games.ui.MyHorizontalScrollView;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class ScrollItemSelectListener implements MyHorizontalScrollView.OnItemSelectedListener {
    final GameDetailActivity activity;

    ScrollItemSelectListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        UiNavigator.showImages(this.activity, this.activity.descImages, position, false);
    }
}
