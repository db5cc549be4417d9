/*
 * Supplies one image row per string in a fixed array, using the getCount/getView adapter shape
 * without extending an Android adapter class, so callers invoke these methods themselves. Rows are
 * inflated once and keep their ImageView in a holder stored as the view tag. Each bind hands the
 * string at that position to AppContext.imgcache.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;

public class GalleryAdapter {

	private LayoutInflater inflater;

	private Context context;

	/**
	 * Taken as given at construction and indexed directly, so valid positions run from 0 to
	 * images.length - 1.
	 */
	private String[] images;

	public GalleryAdapter(Context context, String[] imgs) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.images = imgs;
	}

	public int getCount() {
		return images.length;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new GalleryViewHolder();
			convertView = inflater.inflate(R.layout.activity_index_gallery_item,
					parent, false);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.id_index_gallery_item_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GalleryViewHolder) convertView.getTag();
		}

        viewHolder.imageView.setTag("gameinfo");
        AppContext.imgcache.get(images[position], viewHolder.imageView);
        
		return convertView;
	}

	private class GalleryViewHolder {
		ImageView imageView;
	}
}
