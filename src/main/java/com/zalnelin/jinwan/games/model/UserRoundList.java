/*
 * Parses a server response into a list of UserRound entries. It also records the last entry's
 * distance in the shared static AppContext.lastdis, which changes state outside this object.
 * newsCount, catalog and pageSize are never assigned here and read as 0.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRoundList extends Entity implements ListEntity {
	private static final long serialVersionUID = 1067118838408833362L;

	public static final int CATALOG_ALL = 1;
	public static final int CATALOG_INTEGRATION = 2;
	public static final int CATALOG_SOFTWARE = 3;

	private int newsCount;
	private List<UserRound> userlist = new ArrayList<UserRound>();
	private int catalog;
	private int pageSize;

	public static UserRoundList parse(JSONObject jsonObject)
			throws IOException, AppException {
		UserRoundList userlist = new UserRoundList();
		try {
			Result result = Result.parse(jsonObject);
			if (result.OK()) {
				JSONArray dataJsonArray = result.getObjData();
				// Created before the loop, so the same variable carries across iterations. An
				// entry that fails the null test adds the previously parsed user again.
				UserRound user = new UserRound();
				for (int i = 0; i < dataJsonArray.length(); i++) {
					if (dataJsonArray.get(i) != null) {
						user = UserRound.parse((JSONObject) dataJsonArray.get(i));
					}
					userlist.userlist.add(user);
					
					// Only the final entry's distance is stored. For example, a Dis of "3.5" sets
					// lastdis to 3.5. An empty array leaves lastdis unchanged. A non-numeric Dis
					// throws NumberFormatException, which this method does not catch.
					if(i==dataJsonArray.length()-1) {
						AppContext.lastdis = Double.parseDouble(user.getDis());
					}
				}

			}
		} catch (JSONException e) {
			// A JSONException stops the loop but keeps the entries added so far, so the returned
			// list may be partial.
			e.printStackTrace();
		}
		return userlist;
	}

	@Override
	public List<?> getList() {
		return userlist;
	}

	public List<UserRound> getUserlist() {
		return userlist;
	}

	public int getCatalog() {
		return catalog;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public int getPageSize() {
		return pageSize;
	}
}
