/*
 * Send-message hook for the SMS SDK that returns false for every country and phone number it is
 * given, without reading either value.
 */
package com.zalnelin.jinwan.games.user.fragment;

import cn.smssdk.OnSendMessageHandler;

class SmsSendMessageHandler implements OnSendMessageHandler {
    final UpdateUserPassFragment fragment;

    SmsSendMessageHandler(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSendMessage(String country, String phone) {
        return false;
    }

}
