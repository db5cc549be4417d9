/*
 * Search list built on BaseSearchListFragment. The box is prefilled from the "keyword" argument.
 * Each request searches with the box's current text and page. Replies and cached lists are read as
 * GamesList and drawn by GameSearchAdapter.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseSearchListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameSearchAdapter;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 游戏搜索：按搜索框里的词搜索游戏，搜索框以打开时传入的关键字(keyword)开始
 */
public class GameSearchFragment extends BaseSearchListFragment {

	@Override
	protected String getSearchKey() {
		return "GameSearch_";
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		if (getArguments() != null) {
			// A missing keyword leaves the box empty.
			searchEdit.setText(getArguments().getString("keyword", ""));
		}
	}

	@Override
	protected void requestData() {
		// The adapter is emptied before each request, including requests for later pages.
		adapter.clear();
		GameApi.searchGames(searchEdit.getText().toString(), page, responseHandler);
	}

	@Override
	protected ListEntity parseJson(JSONObject json) throws Exception {
		return GamesList.parse(json);
	}

	@Override
	protected ListEntity parseEntity(Serializable serializable) {
		return (GamesList) serializable;
	}

	@Override
	protected ListBaseAdapter createAdapter() {
		return new GameSearchAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the data; the footer row yields null and opens nothing.
		GameModel game = (GameModel) adapter.getItem(position - 1);
		if (game != null) {
			UiNavigator.openGameDetail(view.getContext(), game);
		}
	}
}
