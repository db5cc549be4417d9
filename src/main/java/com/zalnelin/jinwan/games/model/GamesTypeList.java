/*
 * Builds a list of GameTypeModel categories from a server response in the same way as the game
 * list. Result.parse reads the envelope, and when it reports OK each entry of getObjData is parsed
 * and appended in order.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏类型列表
 */
public class GamesTypeList extends Entity implements ListEntity {

	private static final long serialVersionUID = 1067118838408833362L;
	public static final int CATALOG_ALL = 1;
	public static final int CATALOG_INTEGRATION = 2;
	public static final int CATALOG_SOFTWARE = 3;

	private int newsCount;
	private int catalog;
	private int pageSize;

	private List<GameTypeModel> gamelist = new ArrayList<GameTypeModel>();

	public static GamesTypeList parse(JSONObject jobj) throws IOException,
			AppException {
		GamesTypeList glist = new GamesTypeList();

		// Exceptions end the loop early and are only printed, so the caller receives a partly
		// filled or empty list instead of an error.
		try {
			Result res = Result.parse(jobj);
			if (res.OK()) {
				JSONArray data = res.getObjData();

				for (int i = 0; i < data.length(); i++) {
					glist.gamelist.add(GameTypeModel.parse((JSONObject) data
							.get(i)));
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

	public List<GameTypeModel> getGamelist() {
		return gamelist;
	}

	/**
	 * Hands out the internal list itself, so changes made through it also show in getGamelist.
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
