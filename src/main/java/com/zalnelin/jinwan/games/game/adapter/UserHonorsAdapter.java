/*
 * Shows honor images from a public list of image strings that callers fill directly, one row per
 * entry. Each bind loads the string through AppContext.imgcache, then tags the image with its
 * position and attaches a new UserHonorClickListener.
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

import java.util.ArrayList;
import java.util.List;

public class UserHonorsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	public List<String> _data = new ArrayList<String>();

	/**
	 * Reassigned on each getView call, so it only holds the latest row's holder.
	 */
	HonorViewHolder viewHolder = null;

	public UserHonorsAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		return _data.size();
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

			convertView = this.mInflater
					.inflate(R.layout.list_cell_users_honors, null);
			viewHolder = new HonorViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HonorViewHolder) convertView.getTag();
		}

		String picture = _data.get(position);

		viewHolder.picture.setTag("game");

		AppContext.imgcache.get(picture, viewHolder.picture);
		// The position overwrites the "game" tag only after the cache call. The click listener
		// reads this tag's text as an int.
		viewHolder.picture.setTag(position);
		viewHolder.picture.setOnClickListener(new UserHonorClickListener(this));
		
		return convertView;
	}

	

	static class HonorViewHolder {

		public ImageView picture;

		public HonorViewHolder(View view) {
			this.picture = (ImageView) view.findViewById(R.id.iv_pic);
		}
	}
}
