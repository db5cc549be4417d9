/*
 * Fills the fragment's nearby list from a rounds reply. On success, each element of the data is
 * parsed into a KKRoundModel and appended. Then one message to the timer handler starts feeding
 * the list onto the radar.
 */
package com.zalnelin.jinwan.games.main;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.KKRoundModel;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RadarFragmentRoundsResponseHandler extends JsonHttpResponseHandler {


    final RadarFragment fragment;

    RadarFragmentRoundsResponseHandler(RadarFragment radarFragment){
        fragment = radarFragment;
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
            for (int i = 0; i < result.getObjData().length(); i++) {
                // Each element is parsed in its own try, so one bad entry is skipped without
                // losing the rest.
                try {
                    KKRoundModel round = KKRoundModel.parse(result.getObjData().getJSONObject(i));
                    fragment.nearbyUsers.add(round);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (AppException e) {
                    e.printStackTrace();
                }
            }

            // Unlike the single-round handler, this starts the feed only on success; a failed
            // reply adds nothing and schedules no timer.
            fragment.timerHandler.sendEmptyMessage(0);
        }
        super.onSuccess(statusCode, headers, response);
    }
}
