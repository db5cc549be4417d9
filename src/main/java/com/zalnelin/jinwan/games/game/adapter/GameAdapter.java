/*
 * Binds GameModel entries from the inherited _data list into game rows: title, summary, a
 * half-scale rating, logo, and a category plus download-count line. Each row's start button stores
 * its position as a tag and gets a GameItemClickListener. That listener looks the game up again in
 * _data and sends its request through this adapter's single mHandler.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameModel;
import com.loopj.android.http.JsonHttpResponseHandler;

@SuppressLint("NewApi")
public class GameAdapter extends ListBaseAdapter {

	GameViewHolder viewHolder = null;
	/**
	 * One handler instance serves clicks from every row, so all responses from this adapter go
	 * through the same GameAdapterResponseHandler.
	 */
	JsonHttpResponseHandler mHandler = new GameAdapterResponseHandler(this);

	
	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		if (null == convertView || null == convertView.getTag()) {

			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_games, null);
			viewHolder = new GameViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (GameViewHolder) convertView.getTag();
		}

		GameModel gameModel = (GameModel) _data.get(position);
		viewHolder.title.setText(gameModel.getTitle());
		
		// Only the literal text "null" is replaced by the fixed placeholder. A Java null summary
		// fails this check and is passed to setText unchanged.
		if(!"null".equals(gameModel.getSummary())){
			viewHolder.summary.setText(gameModel.getSummary());
		}else{
			viewHolder.summary.setText("暂无描述");
		}
		
		viewHolder.logo.setTag("game");
		float rate = gameModel.getRate();
		// The stored rate is halved for the bar, so a rate of 8 shows 4 stars.
		viewHolder.rating.setRating(rate / 2);
		AppContext.imgcache.get(gameModel.getLogo(), viewHolder.logo);
		// GameItemClickListener recovers the row by parsing this tag's text back to an int.
		viewHolder.start.setTag(position);

		String subtitle = "";
		// The view count is divided by 10000 before it is put into the download-count format
		// string, so 50000 views is passed in as 5.
		String downloads = gameModel.getViewcount() / 10000 + "";
		String downloadsFormat = AppContext.context().getResources()
				.getString(R.string.game_downloaded_num);
		subtitle = String.format(downloadsFormat, downloads);
		String text = gameModel.getCategoryTitle() + " | " + subtitle;
		viewHolder.downloadNum.setText(text);
		viewHolder.start.setOnClickListener(new GameItemClickListener(this));
		return convertView;
	}
	
	static class GameViewHolder {

		public TextView title;
		public TextView summary;
		public RatingBar rating;
		public ImageView logo;
		public TextView start;
		public TextView downloadNum;

		public GameViewHolder(View view) {

			this.title = (TextView) view.findViewById(R.id.tv_name);
			this.summary = (TextView) view.findViewById(R.id.tv_des);
			this.rating = (RatingBar) view.findViewById(R.id.iv_rate);
			this.logo = (ImageView) view.findViewById(R.id.iv_pic);
			this.start = (TextView) view.findViewById(R.id.tv_start);
			this.downloadNum = (TextView) view.findViewById(R.id.tv_download_num);
		}
	}
}
