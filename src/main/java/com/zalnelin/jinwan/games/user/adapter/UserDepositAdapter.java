/*
 * Renders recharge price options from ListBaseAdapter's _data list, whose entries must be
 * DepositPrice objects. Each row shows the base count, the extra count, a price prefixed with a
 * localized currency label, and an image fetched through the shared image cache. Views are
 * recycled through a DepositHolder stored in the view tag.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.DepositPrice;

/**
 * 用户中心-充值Adapter
 * 
 */
public class UserDepositAdapter extends ListBaseAdapter {

	static class DepositHolder {

		public TextView price;
		public TextView kcount;
		public TextView extraKcount;

		public ImageView picture;

		public DepositHolder(View v) {
			kcount = (TextView) v.findViewById(R.id.tv_deposit_kcount);
			extraKcount = (TextView) v.findViewById(R.id.tv_deposit_extrakcount);
			price = (TextView) v.findViewById(R.id.tv_price);
			picture = (ImageView) v.findViewById(R.id.img_deposit);
		}
	}

	/**
	 * Holds the holder of the most recently bound row; each getRealView call replaces it.
	 */
	private DepositHolder holder = null;

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// A recycled view without a tag is inflated again, so the cast below only ever meets
		// DepositHolder tags.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_deposit, null);
			holder = new DepositHolder(convertView);
			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			holder = (DepositHolder) convertView.getTag();// 取出ViewHolder对象
		}
		// An entry of any other type throws ClassCastException here.
		DepositPrice dp = (DepositPrice) _data.get(position);

		holder.kcount.setText(dp.getKcount());
		holder.extraKcount.setText(dp.getExtrakcount());
		// The currency label is resolved from the application context, not from the row's context.
		holder.price.setText(AppContext.context().getString(R.string.deposit_rmb) + dp.getPrice());
		AppContext.imgcache.get(dp.getPicpath(), holder.picture);
		return convertView;
	}

}
