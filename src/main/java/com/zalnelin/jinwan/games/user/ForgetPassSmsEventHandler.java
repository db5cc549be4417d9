/*
 * Routes SMS library event results into the activity's two handlers. A throwable whose message
 * parses as JSON with status 520 goes to handler, which toasts it. Any other non-null data,
 * including other throwables, schedules submitReset through delayHandler after 400 ms. Null data
 * sends nothing.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Message;

import cn.smssdk.EventHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPassSmsEventHandler extends EventHandler {
    final ForgetPassActivity activity;

    ForgetPassSmsEventHandler(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public void afterEvent(int event, int result, Object data) {
        if (data != null) {
            // Matches only when the lower-cased class name contains throwable; for example,
            // java.lang.Throwable matches, while a RuntimeException does not and falls to the
            // delayed submit below.
            if (data.getClass().toString().toLowerCase().indexOf("throwable") >= 0) {
                try {
                    // If the message is not valid JSON, the JSONException is only printed and no
                    // message is sent.
                    JSONObject obj = new JSONObject(((Throwable) data).getMessage());
                    if (obj.has("status")) {
                        if (obj.get("status").toString().equals("520")) {
                            Message msg = Message.obtain();
                            msg.obj = obj;
                            this.activity.handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            // Any other status, like a missing status key below, posts an empty
                            // message to the delay handler.
                            this.activity.delayHandler.sendMessageDelayed(msg, 400L);
                        }
                    } else {
                        Message msg = Message.obtain();
                        this.activity.delayHandler.sendMessageDelayed(msg, 400L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Message msg2 = Message.obtain();
                this.activity.delayHandler.sendMessageDelayed(msg2, 400L);
            }
        }
        super.afterEvent(event, result, data);
    }

    public void beforeEvent(int event, Object data) {
        super.beforeEvent(event, data);
    }
}
