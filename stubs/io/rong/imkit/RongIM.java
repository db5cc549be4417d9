// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): connect succeeds for a
// non-empty token; private and discussion chats are recorded as the current conversation.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class RongIM {
    public interface GetUserInfoProvider {
        RongIMClient.UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onClickMessage(Context context, RongIMClient.Message message);

        boolean onClickUserPortrait(Context context, RongIMClient.ConversationType type, RongIMClient.UserInfo userInfo);
    }

    private static final RongIM instance = new RongIM();
    private static GetUserInfoProvider userInfoProvider;
    private static ConversationBehaviorListener behaviorListener;
    private RongIMClient client;

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
            return;
        }
        instance.client = new RongIMClient(token);
        callback.onSuccess(token);
    }

    public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public static GetUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    /** What the chat screens would call when a message or a user's picture is tapped. */
    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** Null until connect has succeeded. */
    public RongIMClient getRongIMClient() {
        return client;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        RCloudContext.getInstance().setCurrentTargetId(targetId);
    }

    /**
     * The title is recorded as the target and no chat is opened; the kit creates the discussion
     * first.
     */
    public void createDiscussionChat(Context context, List<String> userIds, String title) {
        RCloudContext.getInstance().setCurrentTargetId(title);
    }
}
