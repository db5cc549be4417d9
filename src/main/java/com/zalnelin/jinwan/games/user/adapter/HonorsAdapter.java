/*
 * Backs a ranked leaderboard list of UserRank entries held in a LinkedList. Callers add entries at
 * either end, replace the whole list, or remove one, and each change calls notifyDataSetChanged so
 * the list redraws. getView numbers rows from "01" and colours the top three differently. It also
 * loads each head picture through the shared image cache using its "_n" variant.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserRank;

import java.util.LinkedList;
import java.util.List;

/**
 * 颜究生荣誉榜Adapter
 * 
 */
public class HonorsAdapter extends BaseAdapter {
	/* 使用一个inflate来产生视图 */
	LayoutInflater mInflater;
	Activity act;
	public HonorsAdapter(LayoutInflater mInflater, Activity act) {
		this.mInflater = mInflater;
		this.act = act;
	}

	LinkedList<UserRank> ranks = new LinkedList<UserRank>();
	private int mActivateItemPos = -1;

	/**
	 * 准备所要显示的数据
	 * 
	 * @param rank
	 */
	public void addRankFirst(UserRank rank) {
		ranks.addFirst(rank);
		// 更新数据源需调用notifyDataSetChanged()方法，它将通知这个adapter需要更新所有相关的视图
		this.notifyDataSetChanged();
	}

	/**
	 * 准备所要显示的数据
	 * 
	 * @param rank
	 */
	public void addRankLast(UserRank rank) {
		ranks.addLast(rank);
		// 更新数据源需调用notifyDataSetChanged()方法，它将通知这个adapter需要更新所有相关的视图
		this.notifyDataSetChanged();
	}

	/**
	 * 准备所要显示的数据
	 * 
	 * @param ranks
	 */
	public void changeRanks(List<UserRank> ranks) {
		// Drops the cached holder; getView reassigns it from the row tag or a new inflate anyway.
		holder = null;
		this.ranks.clear();
		// Copies the elements into the adapter's own list, so later structural changes to the
		// argument list do not reach the adapter.
		this.ranks.addAll(ranks);
		// 更新数据源需调用notifyDataSetChanged()方法，它将通知这个adapter需要更新所有相关的视图
		this.notifyDataSetChanged();
	}

	/**
	 * 取得排行列表
	 * 
	 * @return
	 */
	public List<UserRank> getRankList() {
		// Returns the live internal list; changes made through it do not call
		// notifyDataSetChanged.
		return ranks;
	}

	public int getCount() {
		return ranks.size();
	}

	public UserRank getItem(int position) {
		return ranks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private static class RankHolder {

		TextView order;
		TextView userName;
		TextView rank;
		TextView score;
		ImageView head;

		public RankHolder(View v) {
			order = (TextView) v.findViewById(R.id.music_rank_item_order);
			userName = (TextView) v.findViewById(R.id.music_rank_item_song);
			rank = (TextView) v.findViewById(R.id.music_rank_item_singer);
			score = (TextView) v.findViewById(R.id.music_rank_item_Score);
			head = (ImageView) v.findViewById(R.id.iv_head);
		}

	}

	private RankHolder holder = null;

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || convertView.getTag() == null) {
			convertView = mInflater.inflate(R.layout.list_cell_honors, parent, false);
			holder = new RankHolder(convertView);
			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			holder = (RankHolder) convertView.getTag();// 取出ViewHolder对象
		}
		UserRank rank = ranks.get(position);
		// Positions 0, 1 and 2 take the highlight colour; every later row uses the normal colour.
		if(position<3){
			holder.order.setTextColor(act.getResources().getColor(R.color.honors_main_select));
		}else{
			holder.order.setTextColor(act.getResources().getColor(R.color.honors_home_tv));
		}
		// Zero-pads to two digits: position 0 shows "01", 8 shows "09", and 9 shows "10".
		if (position < 9) {
			holder.order.setText("0" + (position + 1));
		} else {
			holder.order.setText((position + 1) + "");
		}
		String img = rank.getPicPath();
		// A path that already holds "_n." after its first character is used unchanged. Otherwise
		// every ".j" becomes "_n.j", so "x/a.jpg" turns into "x/a_n.jpg" while a ".png" path stays
		// as it is.
		if(img.indexOf("_n.")>0)
			img = rank.getPicPath();
		else
			img = rank.getPicPath().replace(".j", "_n.j");
		AppContext.imgcache.get(img, holder.head);
		holder.userName.setText(rank.getUserName() + "");
		// A rank of "-1" marks an unranked user, who sees the fixed message "you have no ranking
		// yet" instead of a number.
		holder.rank.setText((rank.getRank().equals("-1")) ? "你还没有排名" : rank.getRank() + "");
		holder.score.setText(rank.getScore() + "" == null ? "" : rank.getScore());
		return convertView;
	}

	public void removeRank(UserRank rank) {
		ranks.remove(rank);
		// 更新数据源需调用notifyDataSetChanged()方法，它将通知这个adapter需要更新所有相关的视图
		this.notifyDataSetChanged();
	}

	/**
	 * 记录指定位置并刷新
	 * 
	 * @param activateItemPos
	 *            位置
	 */
	public void setSpecifiedIndicator(int activateItemPos) {
		mActivateItemPos = activateItemPos;
		this.notifyDataSetChanged();
	}

}
