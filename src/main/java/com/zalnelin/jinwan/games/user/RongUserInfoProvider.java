package com.zalnelin.jinwan.games.user;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云信息提供者
 */
class RongUserInfoProvider implements RongIM.GetUserInfoProvider{

    /**
     * Gives the chat library the shown user's id, nickname and avatar.
     */
    final FriendDetailActivity activity;

    RongUserInfoProvider(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RongIMClient.UserInfo getUserInfo(String userId) {
        // Only the shown user's id gets their details; other ids are not known here.
        return (activity.userId + "").equals(userId) ? new RongIMClient.UserInfo(activity.userId + "", activity.nickname, activity.headPicUrl) : null;
    }
}
