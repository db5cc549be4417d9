/*
 * Handles a single-round reply for the radar. A successful result adds the first round in its data
 * to the radar's nearby list, and a message to the radar's timer handler then starts feeding that
 * list onto the screen.
 */
package com.zalnelin.jinwan.games.main;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.KKRoundModel;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FindRadarRoundResponseHandler extends JsonHttpResponseHandler {

    final FindRadar radar;

    FindRadarRoundResponseHandler(FindRadar radar){
        this.radar = radar;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Result result = null;
        try {
            result = Result.parse(response);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        if (result != null && result.isIsSuccess()) {
            try {
                KKRoundModel round = KKRoundModel.parse(result.getObjData().getJSONObject(0));
                radar.nearbyUsers.add(round);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
        // Sent even when parsing failed or the result was not a success, so feeding still runs
        // over the users already collected.
        radar.timerHandler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, response);
    }
}
