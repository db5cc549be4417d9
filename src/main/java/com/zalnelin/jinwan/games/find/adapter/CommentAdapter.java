/*
 * Binds Comment items to list_cell_comment rows, filling in the author name, content, relative
 * time and avatar. Rows are recycled through a CommentViewHolder stored in the view's tag. Content
 * that starts with the reply string and contains a colon is rendered as HTML, with the reply
 * target's name coloured. A tap on the avatar goes to CommentAuthorClickListener.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

public class CommentAdapter extends ListBaseAdapter {

	CommentViewHolder vh = null;
	static class CommentViewHolder {

		public TextView nameView;
		public TextView contentView;
		public TextView timeView;

		public RoundedImageView photoView;

		public CommentViewHolder(View view) {

			nameView = (TextView) view.findViewById(R.id.tv_user_name);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			photoView = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		// A recycled view carries its holder in its tag. A view without one is inflated with a
		// null parent and tagged.
		if (convertView != null && convertView.getTag() != null) {

			vh = (CommentViewHolder) convertView.getTag();

		}else {

			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_comment, null);
			vh = new CommentViewHolder(convertView);
			convertView.setTag(vh);
		}

		Comment comment = (Comment) _data.get(position);

		String username = comment.getAuthor();
		// A name longer than seven characters keeps its first six plus "..", so "Alexander"
		// becomes "Alexan..". A name of exactly seven characters is kept whole.
		if (comment.getAuthor() != null && comment.getAuthor().length() > 7) {
			username = comment.getAuthor().substring(0, 6) + "..";
		}else if (comment.getAuthor() != null){
			username = comment.getAuthor();
		}

		vh.nameView.setText(username);
		
		String replyCont = comment.getContent();
		int index = -1;
		if (replyCont.indexOf(parent.getContext().getString(R.string.reply)) == 0 && replyCont.contains(":")) {
			index = replyCont.indexOf(":");
			// The name is read from index 2 up to the first colon, which assumes a two-character
			// reply prefix. content2 keeps the colon and everything after it.
			String replyUser = replyCont.substring(2, index);
			String content2 = replyCont.substring(index);
			Spanned fromHtml = Html.fromHtml(parent.getContext()
					.getString(R.string.reply) + "  " + "<font color=#2eaeff>" + replyUser + "</font>" + content2);
			vh.contentView.setText(fromHtml);
		} else {
			
			vh.contentView.setText(replyCont);
		}
		
		// 评论时间
		vh.timeView.setText(RelativeTimeUtils.formatRelativeTime(comment.getPubDate()));

		// 头像
		vh.photoView.setOnClickListener(new CommentAuthorClickListener(this, comment));
		// If the first face URL contains the author id, the URL from getFace(3) is loaded;
		// otherwise getFace(0) is used.
		if (comment.getFace(0).contains(comment.getAuthorId() + "")) {
			AppContext.imgcache.get(comment.getFace(3), vh.photoView);
		} else {
			AppContext.imgcache.get(comment.getFace(0), vh.photoView);
		}
		
		return convertView;
	}

}
