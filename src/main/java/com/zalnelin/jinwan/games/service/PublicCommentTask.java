package com.zalnelin.jinwan.games.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条待发表的评论：评论对象的id、内容和发表人，可随Intent交给发表评论的服务
 */
public class PublicCommentTask implements Parcelable {
	public static final Parcelable.Creator<PublicCommentTask> CREATOR = new PublicCommentTaskCreator();
	private final int id;
	private final String content;
	private final int uid;

	/**
	 * Reads id, content, uid in the order writeToParcel writes them; keep both in step.
	 */
	PublicCommentTask(Parcel source) {
		id = source.readInt();
		content = source.readString();
		uid = source.readInt();
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getUid() {
		return uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(content);
		dest.writeInt(uid);
	}
}
