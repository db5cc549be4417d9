/*
 * Event callback for the cn.smssdk SDK, tied to the password fragment. After an event, it parses a
 * throwable payload's message as JSON and reads its status field, then passes the event to the
 * base EventHandler.
 */
package com.zalnelin.jinwan.games.user.fragment;

import cn.smssdk.EventHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SmsEventHandler extends EventHandler {
    final UpdateUserPassFragment fragment;

    SmsEventHandler(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, final int resultCode,  Object data) {
        // 解析服务器返回的异常

            if (data != null && data.getClass().toString().toLowerCase().indexOf("throwable") >= 0) {
                try {
                    JSONObject json = new JSONObject(((Throwable) data).getMessage());
                    if (json.has("status")) {
                        json.get("status").toString().equals("520");
                    }
                } catch (JSONException e) {
                    // A message that is not JSON text is only logged, and the event still reaches
                    // super.afterEvent.
                    e.printStackTrace();
                }
            }
        super.afterEvent(event, resultCode, data);
    }

    @Override
    public void beforeEvent(int event, Object data) {
        super.beforeEvent(event, data);
    }

}
