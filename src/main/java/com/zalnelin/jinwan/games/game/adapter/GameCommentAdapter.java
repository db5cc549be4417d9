/*
 * Binds GameComment entries from the inherited _data list into comment rows showing a shortened
 * nickname, the body, a relative time and a user picture. Each bind attaches a new
 * CommentClickListener holding that row's comment to the picture view, so tapping it opens that
 * author's detail screen.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameComment;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

public class GameCommentAdapter extends ListBaseAdapter {

	CommentViewHolder viewHolder = null;

	
	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		if (null == convertView || null == convertView.getTag()) {

			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_comment, null);
			viewHolder = new CommentViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		GameComment comment = (GameComment) _data.get(position);
		String nickName;
		// Names longer than 7 characters keep their first 6 and gain "..", so "abcdefgh" becomes
		// "abcdef..". A 7-character name is shown whole, and a null name is passed through as
		// null.
		if (comment.getNickName() != null
				&& comment.getNickName().length() > 7) {
			nickName = comment.getNickName().substring(0, 6) + "..";
		} else {
			nickName = comment.getNickName();
		}

		viewHolder.userName.setText(nickName);

		String body = comment.getBody();
		viewHolder.content.setText(body);

		viewHolder.time.setText(RelativeTimeUtils.formatRelativeTime(comment.getAddedDate()));
		viewHolder.avatar.setOnClickListener(new CommentClickListener(this, comment));
		
		String picture = comment.getPic(0);
		String userId = comment.getUserId()+"";
		// The user id is compared as text. With id 42, any index-0 picture string containing "42"
		// makes the view load picture index 3 instead of index 0.
		if(picture.contains(userId)){
			AppContext.imgcache.get(comment.getPic(3), viewHolder.avatar);
		}else{
			AppContext.imgcache.get(comment.getPic(0), viewHolder.avatar);
		}
		
		return convertView;
	}
	
	static class CommentViewHolder {

		public TextView userName;
		public TextView content;
		public TextView time;
		public RoundedImageView avatar;

		public CommentViewHolder(View view) {
			this.userName = (TextView) view.findViewById(R.id.tv_user_name);
			this.content = (TextView) view.findViewById(R.id.tv_content);
			this.time = (TextView) view.findViewById(R.id.tv_time);
			this.avatar = (RoundedImageView) view
					.findViewById(R.id.iv_user_photo);
		}
	}
}
