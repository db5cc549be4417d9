/*
 * Lets a tap on a picture grid cell open those pictures. The tap passes every image path of the
 * grid's own adapter and the tapped position to UiNavigator.showImages, using the activity of the
 * owning UserDynamicAdapter.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.adapter.GridViewAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class ImagePreviewListener implements AdapterView.OnItemClickListener {
    final UserDynamicAdapter adapter;
    private final GridViewAdapter gridAdapter;

    ImagePreviewListener(UserDynamicAdapter adapter, GridViewAdapter mAdapter) {
        this.adapter = adapter;
        gridAdapter = mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View currentView, int position, long id) {
        // Images are read from this grid's adapter rather than from UserDynamicAdapter.imgpics,
        // which only holds the row bound last.
        final String[] images = gridAdapter.getImages();
        UiNavigator.showImages(adapter.activity, images, position, true);
    }
}
