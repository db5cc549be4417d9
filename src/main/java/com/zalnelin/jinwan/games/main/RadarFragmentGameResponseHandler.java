/*
 * Handles the reply to a game-info request made when the user joins a round from the fragment's
 * popup. It parses the JSON into a Result, and on success builds a GameModel from the data and
 * opens the play screen with the game's URL, title, id, screen type, net type and channel. Every
 * error is only printed, so a failed reply simply leaves the user where they were.
 */
package com.zalnelin.jinwan.games.main;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RadarFragmentGameResponseHandler extends JsonHttpResponseHandler {

    final RadarFragmentJoinClickListener joinListener;

    RadarFragmentGameResponseHandler(RadarFragmentJoinClickListener listener){
        joinListener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Result result = Result.parse(response);
            if (result.isIsSuccess()) {
                // Only the first element of the data is read; extra entries are ignored.
                GameModel game = GameModel.parse(result.getObjData().getJSONObject(0));
                UiNavigator.openPlay(AppContext.context(), game.getUrl(), game.getTitle(), game.getId(), game.getScreentype(), game.getNettype(), game.getChannelId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
