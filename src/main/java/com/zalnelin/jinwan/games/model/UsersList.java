/*
 * Parses a server response into a list of User objects, saving each one to the local database as
 * it goes. Every exception is caught and printed, so the method returns whatever was collected
 * before a failure. newsCount, catalog and pageSize are never assigned here and read as 0.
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

public class UsersList extends Entity implements ListEntity {
	private static final long serialVersionUID = 1067118838408833362L;

	public static final int CATALOG_ALL = 1;
	public static final int CATALOG_INTEGRATION = 2;
	public static final int CATALOG_SOFTWARE = 3;

	private int newsCount;
	private List<User> userlist = new ArrayList<User>();
	private int catalog;
	private int pageSize;

	public static UsersList parse(JSONObject jsonObject)
			throws IOException, AppException {

		UsersList userlist = new UsersList();

		try {
			Result result = Result.parse(jsonObject);
			if (result.OK()) {
				JSONArray dataJsonArray = result.getObjData();
				for (int i = 0; i < dataJsonArray.length(); i++) {
					// Each user is saved before being added, so a failed save keeps that user out
					// of the list while earlier users stay both saved and listed.
					User user = User.parse((JSONObject) dataJsonArray.get(i));
					// A new DAO instance is created for every user rather than one shared across
					// the loop.
					new DatabaseDao(AppContext.context()).saveUser(user);
					userlist.userlist.add(user);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userlist;
	}

	@Override
	public List<?> getList() {
		return userlist;
	}

	public List<User> getUserlist() {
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
