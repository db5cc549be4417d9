/*
 * Fills BaseSearchListFragment's hooks for a friend search: cached data and JSON both become a
 * UsersList, rows come from a FirendAdapter, and each request sends the logged-in user's id and
 * key with the search box text and the current page. Tapping a row opens that user's detail
 * screen, and pause and resume report the page to MobclickAgent.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseSearchListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.firend.adapter.FirendAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UsersList;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * 搜索好友的列表
 * 
 * 
 */
public class FirendSearchFragment extends BaseSearchListFragment {

	protected static final String PAGE_NAME = FirendSearchFragment.class.getSimpleName();

	@Override
	protected ListEntity parseEntity(Serializable data) {
		return ((UsersList) data);
	}

	@Override
	protected ListEntity parseJson(JSONObject json) throws Exception {
		return UsersList.parse(json);
	}

	@Override
	protected ListBaseAdapter createAdapter() {
		return new FirendAdapter();
	}

	@Override
	protected String getSearchKey() {
		return "UseSearch";
	}

	@Override
	protected void requestData() {
		User user = AppContext.instance().getLoginInfo();
		// The adapter is emptied before every request, so results never mix with those of an
		// earlier search text.
		adapter.clear();
		UserApi.searchFriends(user.getUserid(), user.getUserkey(), searchEdit.getText().toString(), page, responseHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions run one ahead of adapter indices, so position 1 reads item 0; the false
		// flag differs from the true passed by the friend list.
		User user = (User) adapter.getItem(position - 1);
		if (user != null)
			UiNavigator.openUserDetail(view.getContext(), user, false);
	}

    @Override
    public void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onPageStart(PAGE_NAME);
    }
}
