/*
 * Shows a user's games as image-only rows backed by a public GameModel list that callers fill
 * directly, and getCount follows that list's size. Each bind loads the game logo through
 * AppContext.imgcache, then tags the image with its position. UserGameClickListener uses that tag
 * to look the game up and open its detail screen.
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
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class UserGameAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Positions stored as tags index this list at click time, so the list must still hold those
	 * positions when a row is tapped.
	 */
	public List<GameModel> _data = new ArrayList<GameModel>();
	private JsonHttpResponseHandler mHandler = new UserGameResponseHandler(this);

	UserGameViewHolder viewHolder = null;

	public UserGameAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	private Object getLayoutInflater(Context context) {
		return null;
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

			convertView = this.mInflater.inflate(R.layout.list_cell_users_games,
					null);
			viewHolder = new UserGameViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserGameViewHolder) convertView.getTag();
		}

		GameModel gameModel = _data.get(position);

		viewHolder.picture.setTag("game");

		AppContext.imgcache.get(gameModel.getLogo(), viewHolder.picture);
		// The position replaces the "game" tag set above, after the cache call.
		// UserGameClickListener casts this tag straight to Integer, so it must be the last tag
		// set.
		viewHolder.picture.setTag(position);
		viewHolder.picture.setOnClickListener(new UserGameClickListener(this));
		
		return convertView;
	}

	

	static class UserGameViewHolder {

		public ImageView picture;

		public UserGameViewHolder(View view) {
			this.picture = (ImageView) view.findViewById(R.id.iv_pic);
			ViewGroup.LayoutParams layoutParams = this.picture.getLayoutParams();
			// The image is made a 50dp square with center crop once per inflated view, not on each
			// bind.
			layoutParams.height = DensityUtils.dip2px(view.getContext(), 50);
			layoutParams.width = DensityUtils.dip2px(view.getContext(), 50);
			this.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.picture.setLayoutParams(layoutParams);
		}
	}
}
