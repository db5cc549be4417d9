/*
 * Puts up to the first eight games of the parsed reply into the user detail screen's game adapter
 * and notifies it. A parse error prints its trace and leaves the adapter's data unchanged.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class UserGameListHandler extends JsonHttpResponseHandler {
    final UserDetailActivity activity;

    UserGameListHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            GamesList gamesList = GamesList.parse(object);
            List<GameModel> list = new ArrayList<GameModel>();
            // The loop goes through the whole list but stops adding at eight. With 12 games, items
            // 0 to 7 are kept in order and the rest are dropped; an empty list gives the adapter
            // an empty list.
            for (int m = 0; m < gamesList.getGamelist().size(); m++) {
                if (list.size() < 8) {
                    list.add(gamesList.getGamelist().get(m));
                    System.err.println("--kkkk--");
                }
            }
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
