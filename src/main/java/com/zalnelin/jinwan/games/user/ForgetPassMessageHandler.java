/*
 * Shows the description field of the JSON object carried by each message as a toast.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.global.AppContext;

import org.json.JSONObject;

class ForgetPassMessageHandler extends Handler {
    final ForgetPassActivity activity;

    ForgetPassMessageHandler(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // msg.obj must be a JSONObject or the cast throws; the SMS event handler sends the parsed
        // error object here.
        AppContext.showToast(((JSONObject) msg.obj).optString("description"));
        super.handleMessage(msg);
    }
}
