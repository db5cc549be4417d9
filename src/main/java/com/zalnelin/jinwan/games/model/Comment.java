package com.zalnelin.jinwan.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态的一条评论：作者、头像、内容和发表时间(发表时间同时用作删除时的标识)
 */
public class Comment extends Entity implements Parcelable {
	public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();

	private int authorId;
	private String author;
	private String face;
	private String content;
	private String pubDate;

	public Comment() {
	}

	/**
	 * Must read in the order writeToParcel writes: id, authorId, author, face, content, pubDate.
	 */
	Comment(Parcel source) {
		id = source.readInt();
		authorId = source.readInt();
		author = source.readString();
		face = source.readString();
		content = source.readString();
		pubDate = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id comes from Entity; parse never sets it, so parsed comments carry 0.
		dest.writeInt(id);
		dest.writeInt(authorId);
		dest.writeString(author);
		dest.writeString(face);
		dest.writeString(content);
		dest.writeString(pubDate);
	}

	/**
	 * Every key is required: a missing one throws JSONException.
	 */
	public static Comment parse(JSONObject jobj) throws JSONException, AppException {
		Comment comment = new Comment();
		// getInt also accepts a numeric string value.
		comment.authorId = jobj.getInt("UserId");
		// A JSON null value turns into the text "null" through toString.
		comment.author = jobj.get("UserName").toString();
		comment.face = jobj.get("UserPic").toString();
		comment.content = jobj.get("KKMsg").toString();
		comment.pubDate = jobj.get("Date").toString();
		return comment;
	}

	public int getAuthorId() {
		return authorId;
	}

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public String getPubDate() {
		return pubDate;
	}

	/**
	 * Size variants as in User.getPicpath: 1 "_b", 2 "_n", 3 "_s", others the stored path.
	 */
	public String getFace(int i) {
		// A throwaway User lends its size-suffix rule to this picture path.
		User user = new User();
		user.setPicpath(face);
		return user.getPicpath(i);
	}

	/** 评论的回复 */
	public static class Reply implements Parcelable {
		public static final Parcelable.Creator<Reply> CREATOR = new CommentReplyCreator();
		public String author;
		public String content;

		/**
		 * Reads author then content, matching writeToParcel.
		 */
		public Reply(Parcel source) {
			author = source.readString();
			content = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(author);
			dest.writeString(content);
		}
	}

	/** 评论引用的原文 */
	public static class Refer implements Parcelable {
		public static final Parcelable.Creator<Refer> CREATOR = new CommentReferCreator();
		public String title;
		public String body;

		/**
		 * Reads title then body, matching writeToParcel.
		 */
		public Refer(Parcel source) {
			title = source.readString();
			body = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(body);
		}
	}
}
