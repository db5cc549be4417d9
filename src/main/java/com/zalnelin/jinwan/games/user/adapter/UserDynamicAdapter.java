/*
 * Renders a user's activity feed from ListBaseAdapter's _data, whose entries are UserKKModel
 * objects. Each row shows a relative time built from the model's key, an optional message and an
 * optional grid of pictures. Picture paths arrive in one string separated by "||". The split array
 * sizes the grid and feeds a new GridViewAdapter, whose clicks open the pictures through
 * ImagePreviewListener.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.adapter.GridViewAdapter;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.NoSlideGridView;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

/**
 * 用户道金动态Adapter
 * 
 */
public class UserDynamicAdapter extends ListBaseAdapter {
	/* 使用一个inflate来产生视图 */
	private LayoutInflater mInflater;

	/**
	 * Holds the paths of the last row bound that had pictures; every such getRealView call
	 * overwrites it, so getImgs reflects only that row.
	 */
	String imgpics[];
	DynamicHolder holder = null;
	/**
	 * Read by ImagePreviewListener to launch the image viewer from this activity.
	 */
	Activity activity;

	public UserDynamicAdapter(Activity activity) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	public String[] getImgs() {
		return imgpics;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	public View getRealView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || convertView.getTag() == null) {
			convertView = mInflater.inflate(R.layout.list_cell_user_dynamic, null);
			holder = new DynamicHolder(convertView);

			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			holder = (DynamicHolder) convertView.getTag();// 取出ViewHolder对象
		}

		UserKKModel data = (UserKKModel) _data.get(position);
		// A null, empty or whitespace-only message hides the text view rather than leaving a blank
		// gap.
		if (data.getKKMsg() != null && !data.getKKMsg().trim().isEmpty()) {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(data.getKKMsg());
		} else {
			holder.content.setVisibility(View.GONE);
		}
		String date = RelativeTimeUtils.formatRelativeTime(data.getKey());
		holder.month.setText(date);
		if (data.getKKPicPath() != null && !data.getKKPicPath().isEmpty()) {
			holder.images.setVisibility(View.VISIBLE);
			// For example "a.jpg||b.jpg" splits into two paths; the pipes are escaped because
			// split takes a regular expression.
			if (data.getKKPicPath().contains("||"))
				imgpics = data.getKKPicPath().split("\\|\\|");
			else
				imgpics = new String[] { data.getKKPicPath() };
			ViewGroup.LayoutParams lp = holder.images.getLayoutParams();

			// The picture count sets the grid. One picture gets one column 180 dp wide. Two or
			// four get two columns at 245 dp, so four form a 2x2 square. Any other count gets
			// three columns at 244 dp, and the height always wraps content.
			if (imgpics.length == 1) {
				holder.images.setNumColumns(1);
				lp.width = DensityUtils.dip2px(parent.getContext(), 180);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.images.setLayoutParams(lp);
			} else if (imgpics.length == 2 || imgpics.length == 4) {
				holder.images.setNumColumns(2);
				lp.width = DensityUtils.dip2px(parent.getContext(), 245);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.images.setLayoutParams(lp);
			} else {
				holder.images.setNumColumns(3);
				lp.width = DensityUtils.dip2px(parent.getContext(), 244);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.images.setLayoutParams(lp);
			}
			// A fresh grid adapter and click listener are set on every bind, so a recycled row
			// never keeps the previous item's pictures or click targets.
			GridViewAdapter mAdapter = new GridViewAdapter(parent.getContext(), imgpics);
			holder.images.setAdapter(mAdapter);
			holder.images.setOnItemClickListener(new ImagePreviewListener(this, mAdapter));
		} else {
			holder.images.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class DynamicHolder {
		public TextView month;
		public TextView content;
		public NoSlideGridView images;

		public DynamicHolder(View v) {
			month = (TextView) v.findViewById(R.id.tv_dynamic_month);
			content = (TextView) v.findViewById(R.id.tv_user_dynamic_content);
			images = (NoSlideGridView) v.findViewById(R.id.img_user_dynamic);
		}
	}

}
