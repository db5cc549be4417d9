/*
 * Shows a paged list of the logged-in user's letters, filled by the base list fragment through
 * these hooks. requestData fetches a page, and parseList and readCachedList turn network or cached
 * data into a UserLetterList. createAdapter supplies the rows. Tapping a row opens MessageSendRec
 * for that letter's sender.
 */
package com.zalnelin.jinwan.games.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.message.MessageSendRec;
import com.zalnelin.jinwan.games.message.adapter.MessageAdapter;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserLetter;
import com.zalnelin.jinwan.games.model.UserLetterList;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageFragment extends
		BaseListFragment {
	protected static final String TAG = MessageFragment.class.getSimpleName();

	@Override
	protected ListEntity readCachedList(Serializable seri) {

		// Cached data must have been stored as a UserLetterList, or this cast throws
		// ClassCastException.
		return (UserLetterList)seri;
	}

	@Override
	protected ListEntity parseList(JSONObject data) throws Exception {
		return UserLetterList.parse(data);
	}

	@Override
	protected ListBaseAdapter createAdapter() {
		return new MessageAdapter();
	}

	@Override
	protected String getCacheKeyPrefix() {
		User loginInfo = AppContext.instance().getLoginInfo();
		// The cache key depends on the user, so user 42 gets "lastmessagelist__42" and two
		// accounts never share a cached list.
		return "lastmessagelist__" + loginInfo.getUserid();
	}

	@Override
	protected void requestData() {
		User loginInfo = AppContext.instance().getLoginInfo();
		// The 0 is passed as-is to the letters request; paging comes from page.
		UserApi.getLetters(loginInfo.getUserid(), loginInfo.getUserkey(), 0, page, responseHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter positions are offset by one from list positions, so position-1 maps the tapped row
		// to its letter.
		UserLetter letter =  (UserLetter) adapter.getItem(position-1);
		Intent intent = new Intent(getActivity(),MessageSendRec.class);
		Bundle data = new Bundle();
		// The letter's sender id and nickname are passed under the keys "userid" and "nickName",
		// so the next screen opens on the sender rather than the current user.
		data.putString("userid", letter.getSendid());
		data.putString("nickName", letter.getSendnickname());
		intent.putExtras(data);
		startActivity(intent);
	}

}
