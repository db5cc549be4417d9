/*
 * Reads the friend detail screen's posts from a result's data array into kkModels, copying each
 * entry's message, picture path and key. It then sends an empty message 0 to the activity's
 * messageHandler, so the list update runs on that handler's thread.
 */
package com.zalnelin.jinwan.games.user;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserKKListHandler extends JsonHttpResponseHandler{
    final FriendDetailActivity activity;

    UserKKListHandler(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            Result result = Result.parse(object);
            // Entries are appended to kkModels without clearing it first. A JSON error partway
            // through keeps the entries already added before it.
            if (result.isIsSuccess()&&result.getObjData()!=null) {
                for (int m = 0; m < result.getObjData().length(); m++) {
                    JSONObject data = result.getObjData().getJSONObject(m);
                    UserKKModel readm = new UserKKModel();
                    readm.setKKMsg(data.getString("KKMsg"));
                    readm.setKKPicPath(data.getString("KKPicPath"));
                    readm.setKey(data.getString("Key"));
                    activity.kkModels.add(readm);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        // The message is sent even when parsing failed, so the handler runs on every successful
        // HTTP reply.
        activity.messageHandler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, object);
    }
}
