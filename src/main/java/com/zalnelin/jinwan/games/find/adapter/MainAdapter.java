/*
 * Binds UserKKModel entries to list_cell_main rows, showing the name, message, relative time,
 * distance from the user's own position and avatar. A tap on the avatar is handled by
 * UserClickListener. Rows are recycled through a MainViewHolder stored in the view's tag.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.GeoDistance;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

public class MainAdapter extends ListBaseAdapter {

	/**
	 * Reassigned on every bind to the holder of the row being filled.
	 */
	MainViewHolder vh = null;
	static class MainViewHolder {

		public TextView nameView;
		public TextView descView;
		public TextView timeView;
		public TextView distanceView;

		public RoundedImageView picView;

		public MainViewHolder(View view) {

			nameView = (TextView) view.findViewById(R.id.tv_name);
			descView = (TextView) view.findViewById(R.id.tv_des);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			distanceView = (TextView) view.findViewById(R.id.tv_distance);
			picView = (RoundedImageView) view.findViewById(R.id.iv_pic);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		if (convertView != null && convertView.getTag() != null) {

			vh = (MainViewHolder) convertView.getTag();

		}else {

			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_main, null);
			vh = new MainViewHolder(convertView);
			convertView.setTag(vh);
		}

		UserKKModel movement = (UserKKModel) _data.get(position);
		vh.nameView.setText(movement.getUserName());
		vh.descView.setText(movement.getKKMsg());

		// 发布时间
		vh.timeView.setText(RelativeTimeUtils.formatRelativeTime(movement.getKey()));

		// loc is read only in the "[a,b]" form, with no try around it. The first number is the
		// longitude and the second the latitude, so "[114.3,30.5]" gives lng 114.3 and lat 30.5. A
		// null loc, a JSON loc or fewer than two numbers makes getRealView throw.
		String loc = movement.getLoc();
		loc = loc.replace("[", "");
		loc = loc.replace("]", "");
		String[] split = loc.split(",");
		double neibuLng = Double.parseDouble(split[0]);
		double neibuLad = Double.parseDouble(split[1]);
		// The user's own longitude and latitude come first, then the entry's.
		String positionInfo = GeoDistance.formatDistance(
				AppContext.instance().getLongitude(),
				AppContext.instance().getLatitude(), neibuLng, neibuLad);
		vh.distanceView.setText(positionInfo);
		
		
		// 头像
		AppContext.imgcache.get(movement.getUserPic(), vh.picView);
		vh.picView.setOnClickListener(new UserClickListener(this, movement));
		return convertView;
	}
	
	private JsonHttpResponseHandler mHandler = new MainResponseHandler(this);
}
