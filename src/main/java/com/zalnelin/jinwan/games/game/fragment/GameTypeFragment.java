/*
 * Category list on BaseListFragment. requestData fetches category code 0003 at the current page.
 * Replies parse into GamesTypeList, which is also the cached form under the gametypelist_ prefix,
 * and GameTypeAdapter draws them.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameTypeAdapter;
import com.zalnelin.jinwan.games.model.GameTypeModel;
import com.zalnelin.jinwan.games.model.GamesTypeList;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 游戏分类(分类编码0003)；点一个分类打开它的游戏列表
 */
public class GameTypeFragment extends BaseListFragment {

    @Override
    protected ListEntity readCachedList(Serializable data) {
        return (GamesTypeList) data;
    }

    @Override
    protected ListEntity parseList(JSONObject data) throws Exception {
        return GamesTypeList.parse(data);
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new GameTypeAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return "gametypelist_";
    }

    @Override
    protected void requestData() {
        GameApi.getTypeList("0003", page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 maps the list row to the data, and a null from the footer row is skipped. A
        // category opens its game list by its category id and title.
        GameTypeModel type = (GameTypeModel) adapter.getItem(position - 1);
        if (type != null) {
            UiNavigator.openGameList(view.getContext(), type.getCategoryid(), type.getTitle());
        }
    }
}
