/*
 * Wraps a list of UserRank entries so it can be handed around as a ListEntity. parse only copies
 * the given entries into a new list.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserRankList implements ListEntity {
	private List<UserRank> list = new ArrayList<UserRank>();

	public static UserRankList parse(List<UserRank> userlist)
			throws IOException, AppException, JSONException {
		UserRankList userranklist = new UserRankList();
		// Copies the element references into this object's own list, so later changes to the
		// caller's list do not affect it. A null argument throws NullPointerException.
		userranklist.list.addAll(userlist);
		return userranklist;
	}

	@Override
	public List<?> getList() {
		return list;
	}

	public List<UserRank> getlist() {
		return list;
	}

}
