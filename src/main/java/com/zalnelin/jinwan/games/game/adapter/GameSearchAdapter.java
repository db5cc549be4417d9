/*
 * Binds GameModel search results into the same list_cell_games layout used by GameAdapter, but
 * writes body to the description view and summary to tv_date. Each row's start button carries its
 * position as a tag and a SearchItemClickListener. That listener sends a request through this
 * adapter's shared SearchResponseHandler and opens the play screen.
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
import com.zalnelin.jinwan.games.model.GameModel;
import com.loopj.android.http.JsonHttpResponseHandler;

public class GameSearchAdapter extends ListBaseAdapter {

	SearchViewHolder viewHolder = null;
	/**
	 * Every row's click listener passes this one instance, so responses for all rows are reported
	 * by the same handler.
	 */
	JsonHttpResponseHandler mHandler = new SearchResponseHandler(this);

	
	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		if (null == convertView || null == convertView.getTag()) {

			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_games, null);
			viewHolder = new SearchViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchViewHolder) convertView.getTag();
		}

		GameModel gameModel = (GameModel) _data.get(position);
		viewHolder.title.setText(gameModel.getTitle());
		viewHolder.description.setText(gameModel.getBody());
		viewHolder.date.setText(gameModel.getSummary());
		viewHolder.picture.setTag("game");
		AppContext.imgcache.get(gameModel.getLogo(), viewHolder.picture);
		// SearchItemClickListener parses this tag from its text to find the game in _data, so the
		// tag must stay the row position.
		viewHolder.start.setTag(position);
		viewHolder.start.setOnClickListener(new SearchItemClickListener(this));

		return convertView;
	}
	
	static class SearchViewHolder {
		
		public TextView title;
		public TextView description;
		public TextView date;
		public ImageView picture;
		public TextView start;

		public SearchViewHolder(View view) {
			this.title = (TextView)view.findViewById(R.id.tv_name);
			this.description = (TextView)view.findViewById(R.id.tv_des);
			this.date = (TextView)view.findViewById(R.id.tv_date);
			this.picture = (ImageView)view.findViewById(R.id.iv_pic);
			this.start = (TextView)view.findViewById(R.id.tv_start);
		}
	}
}
