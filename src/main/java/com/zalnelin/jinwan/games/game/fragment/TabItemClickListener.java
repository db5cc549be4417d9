/*
 * Routes a tap on the game list by the fragment's selected tab: the category tab opens that
 * category's game list, the fourth tab opens the game's detail screen, and any other tab first
 * sends a request through getNewUserKkComments and then opens the detail screen.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GameTypeModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * 游戏列表中每一项的点击事件
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
    final GameViewPagerFragment fragment;

    TabItemClickListener(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//        第4个选项卡
        if (fragment.tabType == 3) {
            // Subtracting four maps list position 4 to adapter item 0; three of the rows ahead of
            // it are the headers added in initListView.
            GameModel game = (GameModel) fragment.gameAdapter.getItem(position - 4);
            if (game != null) {
                UiNavigator.openGameDetail(view.getContext(), game);
            }
        } else if (fragment.tabType == 2) {
//            分类选项卡，打开该分类的游戏列表
            GameTypeModel gameType = (GameTypeModel) fragment.gameTypeAdapter.getItem(position - 4);
            if (gameType != null) {
                // Uses the application context rather than the clicked view's, unlike the other
                // branches.
                UiNavigator.openGameList(AppContext.context(), gameType.getCategoryid(), gameType.getTitle());
            }
        } else {
//            点击的是其他游戏，直接获取每一项的实体， 进行游戏查看
            GameModel game = (GameModel) fragment.gameAdapter.getItem(position - 4);
            if (game != null) {
                User user = AppContext.instance().getLoginInfo();
                GameApi.getNewUserKkComments(user.getUserid(), user.getUserkey(), String.valueOf(game.getContentpageid()), fragment.itemClickHandler);
                UiNavigator.openGameDetail(view.getContext(), game);
            }
        }
    }
}
