// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): the list of conversations of
// this process, fed by RongIMClient's messages the way the kit's broadcasts feed it.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.common.RongConst;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends ActionBaseFragment
        implements AdapterView.OnItemClickListener, RongIMClient.MessageObserver {

    public static class ConversationListAdapter extends BaseAdapter {
        private final List<UIConversation> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void addItem(int position, UIConversation conversation) {
            items.add(position, conversation);
        }

        public void remove(int position) {
            items.remove(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            UIConversation conversation = items.get(position);
            String title = conversation.getConversationTitle() != null ? conversation.getConversationTitle()
                    : conversation.getTargetId();
            String text = conversation.getLatestMessage() instanceof TextMessage
                    ? ((TextMessage) conversation.getLatestMessage()).getContent() : "";
            view.setText(title + "  " + text + (conversation.getUnreadMessageCount() > 0
                    ? "  (" + conversation.getUnreadMessageCount() + ")" : ""));
            view.setPadding(24, 24, 24, 24);
            return view;
        }
    }

    protected ConversationListAdapter mConversationListAdapter = new ConversationListAdapter();
    protected UIConversation mGroupUIConversation;
    protected RongIMClient.ConversationType mConversationType;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1107) {
                hasNewMessage((UIMessage) msg.obj, true, false);
            } else if (msg.what == 1108) {
                resetData();
            } else {
                mConversationListAdapter.notifyDataSetChanged();
            }
        }
    };

    protected Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(mConversationListAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        if (client != null) {
            client.addMessageObserver(this);
        }
    }

    @Override
    public void onDestroy() {
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        if (client != null) {
            client.removeMessageObserver(this);
        }
        super.onDestroy();
    }

    /** A message of this process comes in as the kit's receive broadcast. */
    @Override
    public void onMessage(UIMessage message) {
        Intent intent = new Intent(message.getConversationType() == RongIMClient.ConversationType.DISCUSSION
                ? RongConst.BROADCAST.ACTION_DISCUSSION_MESSAGE_RECEIVE : RongConst.BROADCAST.ACTION_P2P_MESSAGE_RECEIVE);
        intent.putExtra("message_obj", message);
        intent.putExtra("message_count", 1);
        receiveData(intent);
    }

    public void receiveData(Intent intent) {
        UIMessage message = intent.getParcelableExtra("message_obj");
        handler.obtainMessage(1107, message).sendToTarget();
    }

    protected void hasNewMessage(UIMessage data, boolean hasGiftMessage, boolean isLeftMessage) {
        // In this stub each message inserts its own row at the top and both flags are ignored, so
        // a conversation that gets three messages shows three rows, unlike the kit's list, which
        // keeps one row per conversation.
        mConversationListAdapter.addItem(0, data.toConversation());
        mConversationListAdapter.notifyDataSetChanged();
    }

    protected boolean wrapGroupCoversation(UIMessage data) {
        return false;
    }

    /** Clears the unread counts, as when the list is read again. */
    protected void resetData() {
        for (int i = 0; i < mConversationListAdapter.getCount(); i++) {
            ((UIConversation) mConversationListAdapter.getItem(i)).setUnreadMessageCount(0);
        }
        mConversationListAdapter.notifyDataSetChanged();
    }

    protected void setCurrentConversationTargetId(String targetId) {
        RCloudContext.getInstance().setCurrentTargetId(targetId);
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        if (client != null && targetId != null) {
            client.clearMessagesUnreadStatus(targetId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setCurrentConversationTargetId(((UIConversation) mConversationListAdapter.getItem(position)).getTargetId());
    }
}
