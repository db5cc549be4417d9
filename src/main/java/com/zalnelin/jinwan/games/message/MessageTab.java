/*
 * Defines the message tabs, each with a tab index, a catalog number, a title string resource and
 * the fragment class it shows. LastMessage is the only constant. getTabByIdx scans the constants
 * for a matching index and returns LastMessage for any unmatched one, so it never returns null.
 */
package com.zalnelin.jinwan.games.message;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.message.fragment.MessageFragment;

/**
 * 消息tab
 * 
 * 
 */
public enum MessageTab {
	LastMessage(0, 1, R.string.frame_title_lastmessage, MessageFragment.class);
	/**
	 * tabhost的索引
	 */
	private int idx;

	/**
	 * 要显示的类
	 */
	private Class<?> clz;

	/**
	 * 私信类型
	 */
	private int catalog;

	/**
	 * 私信列表名称
	 */
	private int title;

	MessageTab(int idx, int catalog, int title, Class<?> clz) {
		this.idx = idx;
		this.clz = clz;
		setCatalog(catalog);
		setTitle(title);
	}

	public static MessageTab getTabByIdx(int idx) {
		for (MessageTab tab : MessageTab.values()) {
			if (tab.getIdx() == idx) {
				return tab;
			}
		}
		return MessageTab.LastMessage;
	}

	public int getCatalog() {
		return catalog;
	}

	public Class<?> getClz() {
		return clz;
	}

	public int getIdx() {
		return idx;
	}

	public int getTitle() {
		return title;
	}

	/**
	 * Enum constants are single shared instances, so these setters change the value every later
	 * caller sees for that tab.
	 */
	public void setCatalog(int catalog) {
		this.catalog = catalog;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setTitle(int title) {
		this.title = title;
	}

}
