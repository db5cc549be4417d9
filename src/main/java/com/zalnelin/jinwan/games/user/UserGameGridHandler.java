/*
 * Loads a user's games into the friend detail screen's horizontal game grid. It keeps the first
 * five parsed games for the adapter and sizes the grid's width in pixels from the screen density.
 * It fixes five unstretched columns of 70 dp each, then notifies the adapter so the grid redraws.
 */
package com.zalnelin.jinwan.games.user;

import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class UserGameGridHandler extends JsonHttpResponseHandler {
    final FriendDetailActivity  activity;

    UserGameGridHandler(FriendDetailActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            GamesList gamesList = GamesList.parse(object);
            List<GameModel> list = new ArrayList<GameModel>();
            // The loop walks every game but adds one only while the kept list holds fewer than
            // five, so the adapter gets at most the first five, in their original order.
            for (int m = 0; m < gamesList.getGamelist().size(); m++) {
                if (list.size() < 5) {
                    list.add(gamesList.getGamelist().get(m));
                    System.err.println("--kkkk--");
                }
            }
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // The width uses the full parsed count at 74 dp each (a 70 dp column plus 4): 8 games
            // on a density-2 screen give 8 * 74 * 2 = 1184 px, while each column is 70 * 2 = 140
            // px.
            int w = (int) (gamesList.getGamelist().size() * (70 + 4)
                    * density);
            int gridWidth = (int) (70 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    w, LinearLayout.LayoutParams.MATCH_PARENT);
            activity.gameGrid.setLayoutParams(params); // 设置GridView布局参数
            activity.gameGrid.setColumnWidth(gridWidth);
            activity.gameGrid.setHorizontalSpacing(1);
            activity.gameGrid.setStretchMode(GridView.NO_STRETCH);
            activity.gameGrid.setNumColumns(5); // 设置列数量
            activity.gameAdapter._data = list;
            activity.gameAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, object);
    }

}
