// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.RongIMClient;

public class UIConversation {
    public static class UIDiscussion {
        private final String name;

        public UIDiscussion(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class UIGroup {
        private final String id;

        public UIGroup(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private String targetId;
    private String draft;
    private long sentTime;
    private long receivedTime;
    private RongIMClient.MessageContent latestMessage;
    private String textMessageContent;
    private int sentStatus;
    private RongIMClient.ConversationType conversationType;
    private String senderUserName;
    private RongIMClient.UserInfo userInfo;
    private String senderUserId;
    private String operator;
    private String operatored;
    private int unreadMessageCount;
    private String conversationTitle;
    private UIDiscussion uiDiscussion;
    private UIGroup uiGroup;
    private boolean top;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public RongIMClient.MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(RongIMClient.MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public String getTextMessageContent() {
        return textMessageContent;
    }

    public void setTextMessageContent(String textMessageContent) {
        this.textMessageContent = textMessageContent;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public RongIMClient.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(RongIMClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public RongIMClient.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RongIMClient.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatored() {
        return operatored;
    }

    public void setOperatored(String operatored) {
        this.operatored = operatored;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public UIDiscussion getUiDiscussion() {
        return uiDiscussion;
    }

    public void setUiDiscussion(UIDiscussion uiDiscussion) {
        this.uiDiscussion = uiDiscussion;
    }

    public UIGroup getUiGroup() {
        return uiGroup;
    }

    public void setUiGroup(UIGroup uiGroup) {
        this.uiGroup = uiGroup;
    }

    public boolean isTop() {
        return top;
    }
}
