/*
 * Turns a server response into a list of GameModel items. Result.parse reads the envelope, and
 * only when it reports OK is each element of its data array parsed and appended. Errors are
 * printed and swallowed, so callers always get a GamesList back rather than an exception from
 * parsing.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesList extends Entity implements ListEntity {

	private static final long serialVersionUID = 1067118838408833362L;
	public static final int CATALOG_ALL = 1;
	public static final int CATALOG_INTEGRATION = 2;
	public static final int CATALOG_SOFTWARE = 3;

	private int newsCount;
	private int catalog;
	private int pageSize;

	private List<GameModel> gamelist = new ArrayList<GameModel>();

	public static GamesList parse(JSONObject jobj) throws IOException,
			AppException {
		GamesList glist = new GamesList();

		// A bad element stops the loop, but the games parsed before it stay in the list. A result
		// that is not OK yields an empty list.
		try {
			Result res = Result.parse(jobj);
			if (res.OK()) {
				JSONArray data = res.getObjData();

				for (int i = 0; i < data.length(); i++) {
					glist.gamelist
							.add(GameModel.parse((JSONObject) data.get(i)));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return glist;
	}

	public int getCatalog() {
		return catalog;
	}

	public List<GameModel> getGamelist() {
		return gamelist;
	}

	/**
	 * Returns the same list object as getGamelist, not a copy.
	 */
	@Override
	public List<?> getList() {
		return gamelist;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public int getPageSize() {
		return pageSize;
	}

}
