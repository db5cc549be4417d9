package com.zalnelin.jinwan.games.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 评论列表，按发表时间排序
 */
public class CommentList extends Entity implements ListEntity {

	private final List<Comment> commentlist = new ArrayList<Comment>();

	/**
	 * Returns the live list: sortByPubDate reorders what callers hold, and their additions get
	 * sorted too.
	 */
	public List<Comment> getList() {
		return commentlist;
	}

	/**
	 * Sorts in place.
	 */
	public void sortByPubDate() {
		Collections.sort(commentlist, new CommentPubDateComparator(this));
	}
}
