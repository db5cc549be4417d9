/*
 * Supplies the chat library with the id, nickname and avatar of the single contact picked in the
 * friend picker.
 */
package com.zalnelin.jinwan.games.message;

import com.zalnelin.jinwan.games.model.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ContactInfoProvider implements RongIM.GetUserInfoProvider {
    final ConfirmSelectListener listener;
    private final User user;

    ContactInfoProvider(ConfirmSelectListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public RongIMClient.UserInfo getUserInfo(String userId) {
        String img = "";
        // If picture slot 0 contains the user's own id, slot 3 becomes the avatar; otherwise slot
        // 0 is used.
        if (user.getPicpath(0).contains(user.getUserid())) {
            img = user.getPicpath(3);

        } else {
            img = user.getPicpath(0);
        }
        // Answers for this one contact only; other ids are not known here.
        return user.getUserid().equals(userId) ? new RongIMClient.UserInfo(user.getUserid(), user.getNickname(), img) : null;
    }

}
