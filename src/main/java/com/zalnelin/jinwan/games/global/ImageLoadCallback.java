/*
 * Callback for an image memory cache that decides what an ImageView shows. On a cache miss it sets
 * a placeholder drawable chosen by the view's tag. On success it shows the bitmap with a scale
 * type also chosen by the tag. Failure and pre-load calls do nothing.
 */
package com.zalnelin.jinwan.games.global;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.trinea.android.common.entity.FailedReason;
import cn.trinea.android.common.service.impl.ImageMemoryCache;

import com.zalnelin.jinwan.R;

class ImageLoadCallback implements ImageMemoryCache.OnImageCallbackListener {

	@Override
	public void onGetFailed(String imageUrl, Bitmap loadedImage, View view,
			FailedReason failedReason) {

	}

	@Override
	public void onGetNotInCache(String imageUrl, View view) {

		if (view != null && view instanceof ImageView) {
			// With no tag the placeholder is default_head. The tags "game", "notfind" and
			// "gameinfo" each pick their own drawable, and any other tag gets bananas.
			if (view.getTag() == null) {
				((ImageView) view).setImageResource(R.drawable.default_head);
			} else if (view.getTag().toString().equals("game")) {
				((ImageView) view)
						.setImageResource(R.drawable.gamedefault);
			} else if (view.getTag().toString().equals("notfind")) {
				((ImageView) view)
						.setImageResource(R.drawable.rc_ic_albums_normal);
			} else if (view.getTag().toString().equals("gameinfo")) {
				((ImageView) view)
						.setImageResource(R.drawable.default_game_detail);
			} else {
				((ImageView) view).setImageResource(R.drawable.bananas);
			}
		}
	}

	@Override
	public void onGetSuccess(String imageUrl, Bitmap loadedImage, View view,
			boolean isInCache) {
		if (view != null && loadedImage != null) {
			// This cast is not checked, unlike in onGetNotInCache, so the view must be an
			// ImageView.
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(loadedImage);

			// ImageView画出来的形状
			if (view.getTag() == null) {
				// Only the "game" tag crops to fill while keeping the aspect ratio; every other
				// case, including no tag, stretches with FIT_XY.
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else if (view.getTag().toString().equals("game")) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}

	@Override
	public void onPreGet(String imageUrl, View view) {

	}
}
