/*
 * Receives the JSON reply to a played-games request made for one list row and writes a short game
 * summary into that row's TextView. The TextView's tag at construction time records which user the
 * reply belongs to, so the caller must tag the view before building the handler.
 */
package com.zalnelin.jinwan.games.firend.adapter;

import android.widget.TextView;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class GameTopFiveHandler extends JsonHttpResponseHandler {
    final NearAroundAdapter adapter;
    private final TextView textView;
    /** The user whose row the TextView showed when the request started. */
    private final Object rowUser;

    GameTopFiveHandler(final NearAroundAdapter nearAroundAdapter, final TextView textView) {
        adapter = nearAroundAdapter;
        this.textView = textView;
        this.rowUser = textView.getTag();
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
        // If the view has been rebound to another user in the meantime, the reply is dropped
        // without touching the text and without calling the superclass.
        if (!rowUser.equals(textView.getTag())) {
            // the row shows another user now
            return;
        }
        try {
            final GamesList gamesList = GamesList.parse(response);
            final List<GameModel> gameModelList = new ArrayList<>();
            final StringBuilder gameList = new StringBuilder();
            // 最多取前三个游戏，用顿号连接
            for (int i = 0; i < gamesList.getGamelist().size(); i++) {
                // Stops after three games; for titles A, B, C, D the builder ends up holding
                // "A、B、C、".
                if (gameModelList.size() < 3) {
                    gameModelList.add(gamesList.getGamelist().get(i));
                    gameList.append(gamesList.getGamelist().get(i).getTitle() + "、");
                } else {
                    break;
                }
            }
            if (gameModelList.size() == 0) {
                textView.setText("Ta最近没有玩游戏...");
            } else {
                // Cutting at the last separator removes the trailing one, so "A、B、C、" becomes
                // "A、B、C".
                textView.setText(gameList.toString().substring(0, gameList.toString().lastIndexOf("、")));
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final AppException e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
