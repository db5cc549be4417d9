/*
 * Shows a fixed array of image strings, passed in at construction, as image rows. getCount is the
 * array length and each bind loads imgs[position] through AppContext.imgcache. Holders are cached
 * in the row view's tag so recycled rows skip inflation and lookup, and rows get no click
 * handling.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;

public class UserNearGameAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The reference is stored as passed, so later writes to the caller's array show up on the next
	 * bind. The row count stays tied to the array's length.
	 */
	private String[] imgs;
	private JsonHttpResponseHandler mHandler = new NearGameResponseHandler(this);

	NearGameViewHolder viewHolder = null;

	
	public UserNearGameAdapter(Context context, String[] imgs) {
		this.mInflater = LayoutInflater.from(context);
		this.imgs = imgs;
	}

	
	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView || null == convertView.getTag()) {

			convertView = this.mInflater.inflate(
					R.layout.list_cell_nearusers_games, null);
			viewHolder = new NearGameViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (NearGameViewHolder) convertView.getTag();
		}

		String gameString = imgs[position];
		viewHolder.picture.setTag("game");
		AppContext.imgcache.get(gameString, viewHolder.picture);

		return convertView;
	}

	

	static class NearGameViewHolder {

		public ImageView picture;

		public NearGameViewHolder(View view) {
			this.picture = (ImageView) view.findViewById(R.id.iv_pic);
		}
	}
}
