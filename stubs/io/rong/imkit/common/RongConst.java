// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): broadcast actions.
package io.rong.imkit.common;

public class RongConst {
    public static class BROADCAST {
        public static final String ACTION_P2P_MESSAGE_RECEIVE = "io.rong.imkit.p2p_message_receive";
        public static final String ACTION_DISCUSSION_MESSAGE_RECEIVE = "io.rong.imkit.discussion_message_receive";
        public static final String ACTION_GROUP_MESSAGE_RECEIVE = "io.rong.imkit.group_message_receive";
        public static final String ACTION_CHATROOM_MESSAGE_RECEIVE = "io.rong.imkit.chatroom_message_receive";
        public static final String ACTION_SYSTEM_MESSAGE_RECEIVE = "io.rong.imkit.system_message_receive";
    }
}
