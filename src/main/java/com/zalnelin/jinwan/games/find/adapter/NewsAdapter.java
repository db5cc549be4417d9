/*
 * Binds CmsGameModel news items to list_cell_new rows, showing a title, a relative update time and
 * a logo fetched through the shared image cache. Rows are recycled through a NewsViewHolder stored
 * in the view's tag, and a fresh cell is inflated with a null parent.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.CmsGameModel;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

public class NewsAdapter extends ListBaseAdapter {

	NewsViewHolder vh = null;
	static class NewsViewHolder {

		public TextView titleView;
		public TextView timeView;

		public ImageView logoView;

		public NewsViewHolder(View view) {

			titleView = (TextView) view.findViewById(R.id.tv_news_title);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			logoView = (ImageView) view.findViewById(R.id.iv_news);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		if (convertView != null && convertView.getTag() != null) {

			vh = (NewsViewHolder) convertView.getTag();

		}else {

			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_new, null);
			vh = new NewsViewHolder(convertView);
			convertView.setTag(vh);
		}

		// Every item in _data must be a CmsGameModel, or this cast throws.
		CmsGameModel movement = (CmsGameModel) _data.get(position);
		vh.titleView.setText(movement.getTitle());
		
		Log.i("--->", "----news-----updatedate---" + movement.getUpdatedate());
		// 发布时间
		vh.timeView.setText(RelativeTimeUtils.formatRelativeTime(movement.getUpdatedate()));

		// 图片
		vh.logoView.setTag("notfind");
		// The logo view's tag is reset to "notfind" on every bind, just before the view is passed
		// to imgcache.get.
		AppContext.imgcache.get(movement.getLogo(), vh.logoView);
		
		return convertView;
	}
}
