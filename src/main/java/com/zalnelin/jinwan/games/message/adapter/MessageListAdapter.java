/*
 * Binds chat letters into a conversation list where each row uses the left layout for letters from
 * others or the right layout for the logged-in user's own. getItemViewType and getRealView both
 * compare the login user id with the sender id, and they must agree so that Android only hands a
 * row back to getRealView for an item of the same kind. Each bind sets the send time as relative
 * text, the letter, the nickname and an avatar, and attaches a MessageListClickListener to the
 * bubble.
 */
package com.zalnelin.jinwan.games.message.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserLetter;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

/**
 * 消息列表ListAdapter
 */
public class MessageListAdapter extends ListBaseAdapter {

    /**
     * Shared across calls; it holds whichever row was bound last.
     */
    MessageListViewHolder viewHolder = null;

    /** Received and own letters use their own layouts, so the list recycles each kind apart. */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        UserLetter itemData = (UserLetter) getItem(position);
        // Example: login id "7" and sendid "7" give type 1 (right layout); any other sender, or a
        // null item, gives 0. getLoginInfo must return a non-null user here and in getRealView.
        return itemData != null && AppContext.instance().getLoginInfo().getUserid().equals(itemData.getSendid()) ? 1 : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        UserLetter itemData = (UserLetter) _data.get(position);
        boolean isCommMsg = itemData.getIscommsg();
        User user = AppContext.instance().getLoginInfo();

        // The left or right layout is picked when inflating; a reused view comes from a row of
        // the same kind (getItemViewType).
        if (null == convertView || null == convertView.getTag()) {

            // Messages not sent by the logged-in user use the left layout.
            if (!user.getUserid().equals(itemData.getSendid())) {
                // 接收方
                convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_msg_left, null);

                // The constructor's lookup is kept only for head; the four text fields are then
                // looked up from this layout's own ids, replacing what the constructor set.
                viewHolder = new MessageListViewHolder(convertView);
                viewHolder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.isCommMsg = isCommMsg;

                convertView.setTag(viewHolder);
            } else {
                // 发送方
                convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_msg_right, null);

                viewHolder = new MessageListViewHolder(convertView);
                viewHolder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.isCommMsg = isCommMsg;
                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (MessageListViewHolder) convertView.getTag();
        }

        // 发送时间
        viewHolder.sendTime.setText(RelativeTimeUtils.formatRelativeTime(itemData.getSenddate()));
        // 聊天内容
        viewHolder.chatContent.setText(itemData.getLetter());
        // Clears any compound drawable a recycled bubble may still carry.
        viewHolder.chatContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // 时间
        viewHolder.time.setText("");
        // A new listener is made on every bind, replacing the one set when the row was last used.
        viewHolder.chatContent.setOnClickListener(new MessageListClickListener(this));

        // 用户名与头像
        viewHolder.userName.setText(itemData.getSendnickname());

        // Others' letters show the sender's picture from the letter; own letters show the login
        // user's index-0 picture path instead.
        if (!user.getUserid().equals(itemData.getSendid())) {
            AppContext.imgcache.get(itemData.getSendheadpic(), viewHolder.head);
        } else {
            AppContext.imgcache.get(user.getPicpath(0), viewHolder.head);
        }
        return convertView;
    }

    /**
     * Holds the views of one chat row; isCommMsg records the item's flag at inflation time and is
     * not refreshed when the row is reused.
     */
    static class MessageListViewHolder {

        public TextView sendTime;
        public TextView userName;
        public TextView chatContent;
        public TextView time;
        public ImageView head;
        public boolean isCommMsg = false;

        public MessageListViewHolder(View view) {
            this.sendTime = (TextView) view.findViewById(R.id.tv_name);
            this.userName = (TextView) view.findViewById(R.id.tv_lastmsg);
            this.chatContent = (TextView) view.findViewById(R.id.tv_msgcount);
            this.head = (ImageView) view.findViewById(R.id.iv_head);
        }
    }

}
