/*
 * Returns false from the SMS library's pre-send hook for every country and phone number, using
 * neither argument nor the held activity.
 */
package com.zalnelin.jinwan.games.user;

import cn.smssdk.OnSendMessageHandler;

class ForgetPassSendMessageHandler implements OnSendMessageHandler {
    final ForgetPassActivity activity;

    ForgetPassSendMessageHandler(ForgetPassActivity activity) {
        this.activity = activity;
    }

    public boolean onSendMessage(String country, String phone) {
        return false;
    }
}
