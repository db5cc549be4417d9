// Stand-in for the RongCloud chat SDK (a chat service, not rebuilt). Messages sent here reach the
// conversation lists and the unread count of this process, and the receive listener of the other
// clients of this process (a test makes one for another user); nothing leaves it.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.model.UIMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public interface ConnectCallback {
        enum ErrorCode { TOKEN_INCORRECT }

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface OperationCallback {
        enum ErrorCode { NOT_CONNECTED }

        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    public interface SendMessageCallback {
        enum ErrorCode {
            NOT_CONNECTED(-1);
            private final int value;

            ErrorCode(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onSuccess(int messageId);

        void onError(int messageId, ErrorCode errorCode);

        void onProgress(int messageId, int percent);
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }

    /** A conversation list that hears each message of this process. */
    public interface MessageObserver {
        void onMessage(UIMessage message);
    }

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, SYSTEM;

        public String getName() {
            return name();
        }
    }

    public abstract static class MessageContent {
        public abstract byte[] encode();
    }

    @MessageTag(value = "RC:DizNtf", flag = 1)
    public static class DiscussionNotificationMessage extends MessageContent {
        @Override
        public byte[] encode() {
            return new byte[0];
        }
    }

    public static class UserInfo {
        private final String userId;
        private final String name;
        private final String portraitUri;

        public UserInfo(String userId, String name, String portraitUri) {
            this.userId = userId;
            this.name = name;
            this.portraitUri = portraitUri;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPortraitUri() {
            return portraitUri;
        }
    }

    public static class Message {
        private final ConversationType conversationType;
        private final String targetId;
        private final String senderUserId;
        private final MessageContent content;
        private final long sentTime = System.currentTimeMillis();

        Message(ConversationType conversationType, String targetId, String senderUserId, MessageContent content) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.content = content;
        }

        public ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public MessageContent getContent() {
            return content;
        }

        public long getSentTime() {
            return sentTime;
        }
    }

    /** The clients of this process, the newest of each user. */
    private static final Map<String, RongIMClient> clients = new HashMap<>();

    private final String userId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MessageObserver> observers = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private OnReceiveMessageListener receiveListener;
    private String chatRoomId;
    private int nextMessageId = 1;

    public RongIMClient(String userId) {
        this.userId = userId;
        clients.put(userId, this);
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void addMessageObserver(MessageObserver observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    public void joinChatRoom(String roomId, int messageCount, OperationCallback callback) {
        chatRoomId = roomId;
        callback.onSuccess();
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * Hands the message to the receive listener of each other client in the chat room or of the
     * target user and, outside chat rooms, to the conversation lists, counting it unread for its
     * conversation.
     */
    public void sendMessage(final ConversationType type, final String targetId, final MessageContent content,
                            final SendMessageCallback callback) {
        final int messageId = nextMessageId++;
        if (type == ConversationType.CHATROOM && !targetId.equals(chatRoomId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(messageId, SendMessageCallback.ErrorCode.NOT_CONNECTED);
                }
            });
            return;
        }
        final Message message = new Message(type, targetId, userId, content);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(messageId);
                for (RongIMClient other : new ArrayList<>(clients.values())) {
                    boolean reached = type == ConversationType.CHATROOM ? targetId.equals(other.chatRoomId)
                            : targetId.equals(other.userId);
                    if (other != RongIMClient.this && reached && other.receiveListener != null) {
                        other.receiveListener.onReceived(message, 0);
                    }
                }
                if (type != ConversationType.CHATROOM) {
                    Integer count = unread.get(targetId);
                    unread.put(targetId, count == null ? 1 : count + 1);
                    for (MessageObserver observer : new ArrayList<>(observers)) {
                        observer.onMessage(new UIMessage(message));
                    }
                }
            }
        });
    }

    public void clearMessagesUnreadStatus(String targetId) {
        unread.remove(targetId);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (int count : unread.values()) {
            total += count;
        }
        return total;
    }
}
