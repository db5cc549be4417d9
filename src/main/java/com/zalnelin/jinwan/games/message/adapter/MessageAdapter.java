/*
 * Binds each conversation summary (UserLetter) into a list_cell_message row showing sender
 * nickname, latest letter, letter count and avatar. Rows are reused through a ViewHolder stored as
 * the view's tag. The avatar view's tag holds the row position, which MessageItemClickListener
 * reads back to find the item and open the sender's profile.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserLetter;

/**
 * 消息列表界面ListBaseAdapter
 */
public class MessageAdapter extends ListBaseAdapter {

	/**
	 * Reassigned on every getRealView call; it only carries the holder of the row being bound.
	 */
	private ViewHolder viewHolder = null;

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		// A recycled view without a tag has no holder, so it is treated like no view and a fresh
		// row is inflated.
		if (null == convertView || null == convertView.getTag()) {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_message, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserLetter itemData = (UserLetter) _data.get(position);
		// 用户昵称
		viewHolder.nickname.setText(itemData.getSendnickname());
		// 最后一条消息
		viewHolder.lastMessage.setText(itemData.getLetter());
		// 消息数目
		viewHolder.msgCount.setText(String.valueOf(itemData.getLettercount()));
		// 头像
		viewHolder.head.setTag(position);
		// With no avatar path the image view is left untouched, so a recycled row keeps whatever
		// image it last showed.
		if (null != itemData.getSendheadpic()) {
			AppContext.imgcache.get(itemData.getSendheadpic(), viewHolder.head);
		}

		viewHolder.head.setOnClickListener(new MessageItemClickListener(this));

		return convertView;
	}

	static class ViewHolder {
		// 头像
		public ImageView head;
		// 昵称
		public TextView nickname;
		// 最后一条对话消息
		public TextView lastMessage;
		// 消息总数
		public TextView msgCount;

		public ViewHolder(View view) {
			this.nickname = (TextView) view.findViewById(R.id.tv_name);
			this.lastMessage = (TextView) view.findViewById(R.id.tv_lastmsg);
			this.msgCount = (TextView) view.findViewById(R.id.tv_msgcount);
			this.head = (ImageView) view.findViewById(R.id.iv_head);
		}
	}

}
