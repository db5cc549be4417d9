/*
 * Paged game list driven by BaseListFragment. requestData asks GameApi for category 4 at the
 * current page. Replies are parsed by GamesList.parse, and cached lists are restored as GamesList
 * under the boygamelist_ prefix. GameAdapter draws the rows.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseListFragment;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 热门游戏列表(游戏分类4)
 */
public class BoyGameFragment extends BaseListFragment {
    private JsonHttpResponseHandler clickHandler = new BoyGameResponseHandler(this);

    @Override
    protected ListEntity readCachedList(Serializable data) {
        return (GamesList) data;
    }

    @Override
    protected ListEntity parseList(JSONObject data) throws Exception {
        return GamesList.parse(data);
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        return new GameAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return "boygamelist_";
    }

    @Override
    protected void requestData() {
        GameApi.getGameList(4, page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the adapter data, hence position - 1; the footer row
        // gives null from getItem and is ignored.
        GameModel game = (GameModel) adapter.getItem(position - 1);
        if (game != null) {
            User user = AppContext.instance().getLoginInfo();
            // Before the detail page opens, the click is reported with the stored login id and key
            // and the game's content page id; clickHandler receives the reply.
            GameApi.getNewUserKkComments(user.getUserid(), user.getUserkey(),
                    String.valueOf(game.getContentpageid()), clickHandler);
            UiNavigator.openGameDetail(view.getContext(), game);
        }
    }
}
