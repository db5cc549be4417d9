/*
 * Supplies BaseListFragment's hooks for a list of nearby users: cached data and JSON both become a
 * UserRoundList, rows come from a FirendNearByAdapter, and each request sends the logged-in user's
 * id and key, the page and the position held in AppContext.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.firend.adapter.FirendNearByAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserRound;
import com.zalnelin.jinwan.games.model.UserRoundList;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * 附近好友的列表
 * 
 * 
 */
public class FriendNearByFragment extends BaseListFragment {

	protected static final String PAGE_NAME = FriendNearByFragment.class.getSimpleName();

	@Override
	protected ListEntity readCachedList(Serializable data) {
		return (UserRoundList) data;
	}

	@Override
	protected ListEntity parseList(JSONObject json) throws Exception {
		return UserRoundList.parse(json);
	}

	@Override
	protected ListBaseAdapter createAdapter() {
		return new FirendNearByAdapter();
	}

	@Override
	protected String getCacheKeyPrefix() {
		// NearAroundFragment returns this same prefix.
		return "friendnearbylist_";
	}

	@Override
	protected void requestData() {
		User user = AppContext.instance().getLoginInfo();
		// Longitude is passed before latitude, both after the page.
		UserApi.getUserAround(user.getUserid(), user.getUserkey(), page, AppContext.instance().getLongitude(),
				AppContext.instance().getLatitude(), responseHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 reads adapter item 0; the detail screen is given the user's id, nickname,
		// picture path, sign and distance as separate values rather than the UserRound object.
		UserRound user = (UserRound) adapter.getItem(position - 1);
		if (user != null)
			UiNavigator.openUserDetailInfo(view.getContext(), user.getUserId(), user.getNickName(), user.getPicPath(2),
					user.getSign(), user.getDis());
	}

}
