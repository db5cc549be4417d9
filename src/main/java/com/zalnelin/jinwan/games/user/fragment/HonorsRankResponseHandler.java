/*
 * Handles one page of the honors ranking for HonorsFragment. On a successful Result, each JSON
 * object in the data array becomes a UserRank appended to rankList, and the page counter advances
 * when the page is full. Outcomes go to refreshHandler through HandlerUtils: code 0 when ranks
 * were added, code 2 when the page was empty or the server reported failure.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.UserRank;
import com.zalnelin.jinwan.games.utils.HandlerUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HonorsRankResponseHandler extends JsonHttpResponseHandler {
    final HonorsFragment fragment;

    HonorsRankResponseHandler(HonorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,  JSONObject response) {
        try {
            Result result = Result.parse(response);
            if (result.isIsSuccess()) {
                // a full page means there may be another one
                if (result.getObjData().length() == 20) {
                    // Example: 20 objects raise page by one and append 20 ranks, while 7 objects
                    // append 7 and leave page unchanged.
                    fragment.page ++;
                }
                if (result.getObjData().length() == 0) {
                    HandlerUtils.sendMessage(2, 0, 0, null, fragment.refreshHandler);
                    // Returning here skips super.onSuccess, which every other path still reaches.
                    return;
                } else {
                    for (int i = 0; i < result.getObjData().length(); i++) {
                        UserRank rank = UserRank.parse(result.getObjData().getJSONObject(i));
                        fragment.rankList.add(rank);
                    }
                    HandlerUtils.sendMessage(0, 0, 0, null, fragment.refreshHandler);
                }
            } else {
                HandlerUtils.sendMessage(2, 0, 0, null, fragment.refreshHandler);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, so no refresh message is sent, and ranks parsed before
            // the bad entry stay in rankList.
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }

}
