package com.zalnelin.jinwan.games.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知信息：未读私信、评论和新朋友的数量
 */
public class Notice implements Serializable {

	private int letterCount;
	private int commentCount;
	private int friendCount;

	/** 从服务器返回的JSON解析，缺少的项为0 */
	public static Notice parse(InputStream in) throws IOException, JSONException {
		// Reads the stream to its end and does not close it.
		StringBuilder sb = new StringBuilder();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			sb.append(new String(buffer, 0, n, "utf-8"));
		}
		JSONObject json = new JSONObject(sb.toString());
		Notice notice = new Notice();
		// optInt yields 0 when a key is missing or not a number. notifyNotice sums all three
		// counts.
		notice.letterCount = json.optInt("LetterCount");
		notice.commentCount = json.optInt("CommentCount");
		notice.friendCount = json.optInt("FriendCount");
		return notice;
	}

	public int getLetterCount() {
		return letterCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getFriendCount() {
		return friendCount;
	}
}
