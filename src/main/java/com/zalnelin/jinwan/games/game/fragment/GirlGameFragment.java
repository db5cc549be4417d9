/*
 * Supplies the list-fragment base with what one game list needs: reading a cached list, parsing a
 * JSON response, creating the adapter, prefixing cache keys and requesting a page. Tapping a row
 * sends the game's content page id through getNewUserKkComments and opens the game's detail
 * screen.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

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
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;

import org.json.JSONObject;

/** 女子游戏
 *
 */
public class GirlGameFragment extends BaseListFragment {
    protected static final String TAG = GirlGameFragment.class.getSimpleName();


    private JsonHttpResponseHandler clickHandler = new GirlGameResponseHandler(this);

    @Override
    protected ListEntity readCachedList(Serializable data) {
        // The cached object is cast straight to GamesList, so anything cached under this
        // fragment's key must have been stored as one.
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
        // Keeps these cached lists apart from MyGameFragment's, which uses its own prefix.
        return "gamelist_";
    }

    @Override
    protected void requestData() {
        // List type 3 is requested one page at a time; page is managed by the base
        // fragment.
        GameApi.getGameList(3, page, responseHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps list position 1 to adapter item 0.
        GameModel game = (GameModel) adapter.getItem(position - 1);
        if (game != null) {
            User user = AppContext.instance().getLoginInfo();
            // The detail screen opens right after the request is sent; nothing here waits on
            // clickHandler.
            GameApi.getNewUserKkComments(user.getUserid(), user.getUserkey(), String.valueOf(game.getContentpageid()), clickHandler);
            UiNavigator.openGameDetail(view.getContext(), game);
        }
    }
}
