/*
 * Builds a list of game models from a JSON response. parse hands the object to Result.parse. Only
 * when that result reports success and carries an ObjData array does it parse each element into
 * gamelist.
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
 * 网络电竞
 */
public class RaceList extends Entity implements ListEntity {

	public final static int CATALOG_ALL = 1;
	public final static int CATALOG_INTEGRATION = 2;
	public final static int CATALOG_SOFTWARE = 3;

	private static final long serialVersionUID = 1067118838408833362L;

	private int newsCount;
	private int catalog;
	private int pageSize;

	private List<CmsGameModel> gamelist = new ArrayList<CmsGameModel>();

	public int getNewsCount() {
		return newsCount;
	}

	public int getCatalog() {
		return catalog;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public List<?> getList() {

		// getList and getGamelist return the same live list instance, so additions made through
		// either are visible through both.
		return gamelist;
	}

	public List<CmsGameModel> getGamelist() {
		return gamelist;
	}

	public static RaceList parse(JSONObject jsonobject) throws IOException,
			AppException {

		RaceList list = new RaceList();
		Result tempResult;
		try {
			tempResult = Result.parse(jsonobject);
			if (tempResult.OK()) {
				JSONArray temp = tempResult.getObjData();
				// ObjData may be absent on a successful result
				if (temp != null) {
					for (int i = 0; i < temp.length(); i++) {

						list.gamelist.add(CmsGameModel.parse((JSONObject) temp
								.get(i)));
					}
				}
			}
		} catch (JSONException e) {
			// A JSONException is printed and not rethrown, so a malformed response gives back an
			// empty list, or one holding the elements added before the failure.
			e.printStackTrace();
		}

		return list;
	}

}
