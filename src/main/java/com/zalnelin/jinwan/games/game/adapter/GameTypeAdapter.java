/*
 * Binds GameTypeModel categories into rows showing the title and the ad image loaded through
 * AppContext.imgcache. The start image keeps the row position as its tag and gets a
 * TypeClickListener, which looks the category up again in _data and opens its game list.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameTypeModel;
import com.loopj.android.http.JsonHttpResponseHandler;

public class GameTypeAdapter extends ListBaseAdapter {

    private JsonHttpResponseHandler mHandler = new TypeResponseHandler(this);
	/**
	 * Reassigned on every getRealView call, so it only refers to the most recently bound row.
	 */
	TypeViewHolder viewHolder = null;

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		if (null == convertView || null == convertView.getTag()) {

			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_gametype, null);
			viewHolder = new TypeViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TypeViewHolder) convertView.getTag();
		}

		GameTypeModel gameModel = (GameTypeModel) _data.get(position);
		viewHolder.name.setText(gameModel.getTitle());
		viewHolder.picture.setTag("game");
		AppContext.imgcache.get(gameModel.getAdimg(), viewHolder.picture);
		// TypeClickListener parses this position back from the tag's text to find the category.
		viewHolder.start.setTag(position);
		viewHolder.start.setOnClickListener(new TypeClickListener(this));
		return convertView;
	}

	static class TypeViewHolder {

		public TextView name;
		public ImageView picture;
		public ImageView start;

		public TypeViewHolder(View view) {
			this.name = (TextView) view.findViewById(R.id.tv_name);
			this.picture = (ImageView) view.findViewById(R.id.iv_pic);
			this.start = (ImageView) view.findViewById(R.id.iv_start);
		}
	}
}
