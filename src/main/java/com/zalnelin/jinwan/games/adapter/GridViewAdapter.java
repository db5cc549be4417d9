/*
 * Shows a post's pictures in a grid. Each cell is a square ImageView with a size based on 76,
 * cropped to fill, which shows a placeholder and then asks AppContext.imgcache to fill it from the
 * image string.
 */
package com.zalnelin.jinwan.games.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.DensityUtils;

/**
 * The pictures of a post in a grid, each one loaded through the app's image cache.
 */
public class GridViewAdapter extends BaseAdapter {
	private final Context context;
	private final String[] images;

	public GridViewAdapter(Context context, String[] images) {
		this.context = context;
		this.images = images;
	}

	public String[] getImages() {
		return images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the array changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells come from this method, so convertView is an ImageView when it is not
		// null.
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(context);
			// The cell size comes from DensityUtils.dip2px for 76 and is created only once for
			// each new cell.
			int size = DensityUtils.dip2px(context, 76);
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Set before the cache lookup, so a recycled cell drops its previous picture.
		view.setImageResource(R.drawable.pic_notfound);
		AppContext.imgcache.get(images[position], view);
		return view;
	}
}
