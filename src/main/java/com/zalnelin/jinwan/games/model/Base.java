package com.zalnelin.jinwan.games.model;

import java.io.Serializable;

/**
 * 实体基类：服务器随数据带回的通知
 */
public abstract class Base implements Serializable {

	/**
	 * Notice is Serializable too, so subclasses serialize with it; null when unset.
	 */
	protected Notice notice;

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}
}
