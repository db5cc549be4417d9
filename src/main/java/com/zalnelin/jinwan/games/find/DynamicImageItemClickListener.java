package com.zalnelin.jinwan.games.find;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * Opens the image viewer at the tapped picture.
 */
class DynamicImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final DynamicDetailAct detailAct;

    DynamicImageItemClickListener(DynamicDetailAct detailAct) {
        this.detailAct = detailAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The grid position is used directly as the index into pictures, so both must share the
        // same order.
        UiNavigator.showImages(detailAct, detailAct.pictures, position, true);
    }
}
