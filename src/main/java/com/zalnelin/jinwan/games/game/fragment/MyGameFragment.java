/*
 * Feeds the list-fragment base the logged-in user's games: cached data and JSON both become a
 * GamesList shown in a GameAdapter, cached under the mygamelist_ prefix, and a tapped row opens
 * that game's detail screen.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.user.UserApi;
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
 * 我的游戏
 */
public class MyGameFragment extends BaseListFragment {
    protected static final String TAG = MyGameFragment.class.getSimpleName();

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
        return "mygamelist_";
    }

    @Override
    protected void requestData() {
        // Reads the login on every request; the user id goes in as both the first and third
        // arguments, with page supplied by the base fragment.
        User user = AppContext.instance().getLoginInfo();
        UserApi.getMyGames(user.getUserid(), user.getUserkey(), user.getUserid(), page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps list position 1 to adapter item 0; a null item opens nothing.
        GameModel game = (GameModel) adapter.getItem(position - 1);
        if (game != null) {
            UiNavigator.openGameDetail(view.getContext(), game);
        }
    }
}
