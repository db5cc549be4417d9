/*
 * Receives a JSON game list reply for GameViewPagerFragment. A Result that reports success is read
 * element by element into GameModel objects appended to listData. When page equals 1, listData and
 * gameAdapter are emptied first. uiHandler then always receives message 0. On a failed request the
 * empty layout is hidden and the list's refresh is completed.
 */
package com.zalnelin.jinwan.games.game.fragment;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GameListResponseHandler extends JsonHttpResponseHandler {

    final GameViewPagerFragment fragment;

    GameListResponseHandler(GameViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, JSONObject errorResponse) {
        // Hiding the empty layout keeps the list visible after a failure.
        fragment.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        fragment.pullListView.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject
            response) {
        try {
            Result res = Result.parse(response);
            if (res.isIsSuccess()) {
                // Only page 1 clears existing data; later pages extend what is already in
                // listData.
                boolean isRefresh = fragment.page == 1;
                if (isRefresh) {
                    fragment.listData.clear();
                    fragment.gameAdapter.clear();
                }

                // A parse error in one element stops the loop; elements before it are kept.
                for (int i = 0; i < res.getObjData().length(); i++) {
                    GameModel gm = GameModel.parse(res.getObjData().
                            getJSONObject(i));
                    fragment.listData.add(gm);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the Result reported failure, so the message is posted with listData
        // unchanged.
        fragment.uiHandler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, response);
    }
}
