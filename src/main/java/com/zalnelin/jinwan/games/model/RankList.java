/*
 * Wraps a given list of Rank objects: parse adds every element of ranks to a new instance's list,
 * and getList and getlist both return that same list.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RankList implements ListEntity {

	private List<Rank> list = new ArrayList<Rank>();

	@Override
	public List<?> getList() {
		return list;
	}

	public List<Rank> getlist() {
		return list;
	}

	public static RankList parse(List<Rank> ranks) throws IOException,
			AppException, JSONException {

		RankList list = new RankList();
		list.list.addAll(ranks);
		return list;
	}

}
