/*
 * Drives a nearby-users list through BaseListFragment: UserRoundList parsing for both cached and
 * fresh data, a FirendNearByAdapter for the rows, and requests that carry the login user's id and
 * key, the page and AppContext's longitude and latitude. A row tap opens a detail screen built
 * from that UserRound's fields, and the resume and pause hooks bracket the page for MobclickAgent.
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
public class NearAroundFragment extends BaseListFragment {

	protected static final String PAGE_NAME = NearAroundFragment.class.getSimpleName();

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
		// Identical to the prefix that FriendNearByFragment returns.
		return "friendnearbylist_";
	}

	@Override
	protected void requestData() {
		User user = AppContext.instance().getLoginInfo();
		UserApi.getUserAround(user.getUserid(), user.getUserkey(), page, AppContext.instance().getLongitude(),
				AppContext.instance().getLatitude(), responseHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is one past the adapter index, so position 1 reads item 0.
		UserRound user = (UserRound) adapter.getItem(position - 1);
		if (user != null)
			UiNavigator.openUserDetailInfo(view.getContext(), user.getUserId(), user.getNickName(), user.getPicPath(2),
					user.getSign(), user.getDis());
	}

    @Override
    public void onPause() {
        super.onPause();

        // onPageEnd closes the period that onPageStart opened in onResume, keyed by the class's
        // simple name.
        com.umeng.analytics.MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onPageStart(PAGE_NAME);
    }
}
