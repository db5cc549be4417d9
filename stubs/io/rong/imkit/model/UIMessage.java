// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): a message as the lists see it.
// It is handed on within this process only, so only its target crosses a Parcel.
package io.rong.imkit.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.RongIMClient;

public class UIMessage implements Parcelable {
    private final RongIMClient.Message message;
    private final long receivedTime = System.currentTimeMillis();

    public UIMessage(RongIMClient.Message message) {
        this.message = message;
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public RongIMClient.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getDraft() {
        return null;
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public RongIMClient.MessageContent getContent() {
        return message.getContent();
    }

    public int getSentStatus() {
        return 0;
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public RongIMClient.UserInfo getUserInfo() {
        return null;
    }

    public UIConversation toConversation() {
        UIConversation conversation = new UIConversation();
        conversation.setTargetId(getTargetId());
        conversation.setConversationType(getConversationType());
        conversation.setLatestMessage(getContent());
        conversation.setSentTime(getSentTime());
        conversation.setReceivedTime(receivedTime);
        conversation.setSenderUserId(getSenderUserId());
        return conversation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTargetId());
    }

    public static final Creator<UIMessage> CREATOR = new Creator<UIMessage>() {
        @Override
        public UIMessage createFromParcel(Parcel source) {
            throw new UnsupportedOperationException("UIMessage stays in this process");
        }

        @Override
        public UIMessage[] newArray(int size) {
            return new UIMessage[size];
        }
    };
}
