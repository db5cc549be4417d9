/*
 * Turns a server response of letters into a list, storing every parsed letter in the local
 * database along the way. The list it exposes is read back from that database for the logged-in
 * user, not taken straight from the response. newsCount, catalog and pageSize are never assigned
 * here, so their getters return 0.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.database.DatabaseDao;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLetterList extends Entity implements ListEntity {
	private static final long serialVersionUID = 1067118838408833362L;

	public static final int CATALOG_ALL = 1;
	public static final int CATALOG_INTEGRATION = 2;
	public static final int CATALOG_SOFTWARE = 3;

	private int newsCount;
	private List<UserLetter> userlist = new ArrayList<UserLetter>();
	private int catalog;
	private int pageSize;

	public static UserLetterList parse(JSONObject jsonObject)
			throws IOException, AppException {

		// One DAO serves both the per-letter saves and the final read-back query.
		DatabaseDao databaseDao = new DatabaseDao(AppContext.context());

		UserLetterList userletterlist = new UserLetterList();

		try {
			Result result = Result.parse(jsonObject);
			if (result.OK()) {
				JSONArray dataJsonArray = result.getObjData();
				// Each letter is saved before the read-back, so the query at the end can include
				// letters from this response.
				for (int i = 0; i < dataJsonArray.length(); i++) {
					UserLetter user = UserLetter.parse((JSONObject) dataJsonArray.get(i));
					databaseDao.saveUserLetter(user);
				}
				// Replaces the empty list with the database rows for the current login's user id,
				// passing 0 and 20 as the other arguments. When the response is not OK, the list
				// stays empty.
				userletterlist.userlist = databaseDao.getUserLetters(AppContext.instance().getLoginInfo().getUserid(), 0, 20);
			}
		} catch (JSONException e) {
			// A JSONException partway through leaves any letters already saved in the database,
			// but the returned list stays empty because the read-back is skipped.
			e.printStackTrace();
		}
		return userletterlist;
	}

	@Override
	public List<?> getList() {
		return userlist;
	}

	public List<UserLetter> getUserlist() {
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
