package com.zalnelin.jinwan.games.message.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.DensityUtils;

import io.rong.imkit.RCloudContext;
import io.rong.imkit.Res;
import io.rong.imkit.RongIM;
import io.rong.imkit.common.RongConst;
import io.rong.imkit.fragment.ActionBaseFragment.GetUserInfoCallback;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConversationType;
import io.rong.imlib.RongIMClient.DiscussionNotificationMessage;
import io.rong.imlib.RongIMClient.UserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RongMessageFragment extends ConversationListFragment {
	private static final String TAG = RongMessageFragment.class.getSimpleName();
	/**
	 * Set in onActivityCreated and used as the popup's anchor, so showActionPopup can only run
	 * after that.
	 */
	private ImageButton rightButton;
	private TextView beginChatText,addFriendText;
	/**
	 * Replaced on every showActionPopup call; the popup's click listeners dismiss it through this
	 * package-private field.
	 */
	PopupWindow actionPopup;
	/**
	 * Friends known to FriendInfoProvider. loadFriendInfo appends each friend it loads, so a later
	 * lookup for the same id is answered without a request.
	 */
	List<UserInfo> friendList = new ArrayList<RongIMClient.UserInfo>();
	/**
	 * The friend most recently loaded by loadFriendInfo. It stays null until the first successful
	 * load and keeps its previous value when a load fails.
	 */
	UserInfo friendInfo;

	/**
	 * Builds a fresh 150x90 dp popup on each call and wires its two entries. Because the popup is
	 * focusable and outside-touchable and has a background drawable, outside touches and Back
	 * dismiss it, which runs PopupDismissListener.
	 */
	final void showActionPopup() {

		View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop_message_action, null);
		beginChatText = (TextView)popupView.findViewById(R.id.tv_begin_chat);
		addFriendText = (TextView)popupView.findViewById(R.id.tv_add_friend);
		beginChatText.setOnClickListener(new BeginChatClickListener(this));
		addFriendText.setOnClickListener(new AddFriendClickListener(this));
		
		actionPopup = new PopupWindow(popupView,DensityUtils.dip2px(AppContext.context(), 150),DensityUtils.dip2px(AppContext.context(),90));
        actionPopup.setFocusable(true);
        actionPopup.setOutsideTouchable(true);
        // The window stays at half opacity until PopupDismissListener sets it back to 1 on
        // dismissal.
        setWindowAlpha(0.5f);
        actionPopup.setOnDismissListener(new PopupDismissListener(this));
        actionPopup.setBackgroundDrawable(new BitmapDrawable());
        // The x offset is the screen width minus 170 dp. For example, if 170 dp converts to 510 px
        // on a 1080 px wide screen, x is 570 px; y is 69 dp.
        int widthPx = getActivity().getWindowManager().getDefaultDisplay().getWidth()- DensityUtils.dip2px(AppContext.context(), 170);
        actionPopup.setAnimationStyle(R.style.popup_animation);
        actionPopup.showAtLocation(rightButton, Gravity.TOP, widthPx,DensityUtils.dip2px(AppContext.context(), 69));
    }
    
    /**
     * Fetches one friend's profile with a blocking HTTP POST on the calling thread. On success it
     * stores the profile in friendInfo and appends it to friendList. FriendInfoProvider reads
     * friendInfo right after this returns, which relies on the call not returning until the
     * request ends. Encoding, network, JSON and parse failures are all printed and swallowed, as
     * is a non-200 status, and each leaves friendInfo and friendList unchanged.
     */
    void loadFriendInfo(int friendId)
    {
    	User user = AppContext.instance().getLoginInfo();
		// The format string has no placeholders, so the URL is ApiClient.siteUrl followed by
		// KKUser/FriendDetail.
		String userCenterUrl = String.format(ApiClient.siteUrl+"KKUser/FriendDetail","KKUser/FriendDetail"); 
		HttpPost httpPost = new HttpPost(userCenterUrl);
		// The logged-in user's id and key and the friend's id are sent form-encoded as UTF-8.
		List<NameValuePair> params= new ArrayList <NameValuePair>();
		params.add(new BasicNameValuePair("UserId", user.getUserid()+""));
		params.add(new BasicNameValuePair("UserKey", user.getUserkey()));
		params.add(new BasicNameValuePair("FriendId", friendId+""));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpPost.setEntity(entity);
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		try {
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String httpConent = EntityUtils.toString(httpResponse.getEntity());
				JSONTokener jsontoken = new JSONTokener(httpConent);
				try {
					JSONObject object = (JSONObject) jsontoken.nextValue();
					Result res = Result.parse(object);
					if (res.OK()) {

						// Only the first element of the result's data array is used; an empty
						// array throws a JSONException, which is caught below.
						JSONArray userArray = res.getObjData();
						JSONObject userObject = userArray.getJSONObject(0);
						User userObj = User.parse(userObject);
						if(userObj!=null){
							// Picture path 0 is used unless it contains the user's own id. For
							// example, for user 42 a path containing "42" is replaced by
							// getPicpath(3).
							String picPath=userObj.getPicpath(0);
							if(picPath.contains(userObj.getUserid()+"")){
								picPath = userObj.getPicpath(3);
							}
							// The numeric id becomes a String so that it matches the String ids
							// FriendInfoProvider compares.
							friendInfo = new UserInfo(userObj.getUserid()+"",userObj.getNickname(),picPath);
							friendList.add(friendInfo);
						}
						}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (AppException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Changes the alpha of the whole activity window, so everything behind the popup fades: 0.5
     * while the popup is open and 1 after it closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }
    
	@Override
	protected void getUserInfo(String targetId,
			GetUserInfoCallback getUserInfoCallback) {
		super.getUserInfo(targetId, getUserInfoCallback);
	}

	@Override
	protected void getUserInfo(boolean isGroup, String targetId,
			GetUserInfoCallback getUserInfoCallback) {
		super.getUserInfo(isGroup, targetId, getUserInfoCallback);
	}

	/**
	 * Applies one incoming message to the list. Group messages either stop early or update the
	 * shared group row; an existing row for the target is refreshed and moved, and an unknown
	 * target gets a new row. Any exception is logged and swallowed, including the one thrown when
	 * the host is not a MainActivity.
	 */
	@Override
	protected void hasNewMessage(UIMessage data, boolean hasGiftMessage,
			boolean isLeftMessage) {
		Log.i("--->", "-------hasNewMessage------------"+hasGiftMessage);
		try {
			// Gift or left messages make MainActivity refresh its unread count before the list is
			// touched.
			if(hasGiftMessage||isLeftMessage)
			{
				MainActivity activity = (MainActivity)getActivity();
				activity.updateUnreadCount();
			}
			// For a left message, any non-null, non-group message returns here. For other
			// messages, wrapGroupCoversation absorbs group messages and returns true, so only
			// non-group messages reach the row search.
			boolean wrapGroup = isLeftMessage ? !(data == null || ConversationType.GROUP == data.getConversationType()) : wrapGroupCoversation(data);
	        if (wrapGroup) {
	            return;
	        }
	
	        boolean findIt = false;
	        String targetId = data.getTargetId();
	        Log.i("--->", "-------targetId------------"+targetId);
	        // size is read once and the loops below rely on it; the move in the found branch
	        // removes one row and adds one, so the count stays the same.
	        int size = mConversationListAdapter.getCount();
	        for (int i = 0; i < size; i++) {
	            UIConversation temp = (UIConversation) mConversationListAdapter.getItem(i);
	            // Rows are matched by target id alone; the first match is updated and the loop
	            // ends.
	            if (temp.getTargetId().equals(targetId)) {
	                // The row's own time, before the message's time is copied in below.
	                long sentTime = temp.getSentTime();
	                // The row takes the message's draft, time, content, status, type and sender,
	                // while its cached text, sender name, user info and operators are cleared.
	                temp.setDraft(data.getDraft());
	                temp.setSentTime(data.getSentTime());
	                temp.setLatestMessage(data.getContent());
	                temp.setTextMessageContent(null);
	                temp.setLatestMessage(data.getContent());
	                temp.setSentStatus(data.getSentStatus());
	                temp.setConversationType(data.getConversationType());
	                temp.setSenderUserName(null);
	                temp.setUserInfo(null);
	                temp.setSenderUserId(data.getSenderUserId());
	                temp.setOperator(null);
	                temp.setOperatored(null);
	                // If the row held something newer, the whole list is reloaded with resetData
	                // instead. For example, if the row was sent at 200 and the message at 150,
	                // then 200 > 150 and resetData runs.
	                if (temp.getReceivedTime() > data.getReceivedTime() || sentTime > data.getSentTime()) {
	                    resetData();
	                    return;
	                }
	                // A matching received or sent time means the row already shows this message.
	                // Without a gift message, the row is marked read and redrawn without being
	                // moved.
	                if ((temp.getReceivedTime() == data.getReceivedTime() || sentTime == data.getSentTime()) && !hasGiftMessage) {
	                    temp.setUnreadMessageCount(0);
	                    mConversationListAdapter.notifyDataSetChanged();
	                    return;
	                }
	                // A gift message adds one unread only when the latest content's MessageTag
	                // flag is 3; any other flag leaves the count unchanged.
	                if (hasGiftMessage) {
	                    MessageTag messageTag = temp.getLatestMessage().getClass().getAnnotation(MessageTag.class);
	                    if (messageTag.flag() == 3) {
	                        temp.setUnreadMessageCount(temp.getUnreadMessageCount() + 1);
	                    }
	                } else {
	                    temp.setUnreadMessageCount(0);
	                }
	
	                // An unpinned row moves to the first unpinned index, just below the pinned
	                // rows. That index is never after i, because the row itself is unpinned. For
	                // example, with rows [pinned, pinned, A, B, row], j is 2 and the row moves
	                // from index 4 to 2. A pinned row that is not first moves to index 0.
	                if (!temp.isTop()) {
	                    for (int j = 0; j < size; j++) {
	                        if (!((UIConversation) mConversationListAdapter.getItem(j)).isTop()) {
	                            mConversationListAdapter.remove(i);
	                            mConversationListAdapter.addItem(j, temp);
	                            break;
	                        }
	                    }
	                } else if (i != 0) {
	                    mConversationListAdapter.remove(i);
	                    mConversationListAdapter.addItem(0, temp);
	                }
	                getHandler().obtainMessage(1100).sendToTarget();
	
	                findIt = true;
	
	                break;
	            }
	        }

	        Log.i("--->", "-------count------------"+mConversationListAdapter.getCount());
	
	        // An unknown target gets a new row at the first unpinned index. If every row is
	        // pinned, or the list is empty, the row goes at the end; an empty list gives
	        // addItem(0).
	        if (!findIt) {
		        int position = -1;
		        for (int i = 0; i < size; i++) {
		        	if (!((UIConversation) mConversationListAdapter.getItem(i)).isTop()) {
		            	position = i;
		            	break;
		            }         
		        }

	            UIConversation uiConversation = data.toConversation();
	
	            // Without a gift message the new row starts read; with one it starts at 1 unread,
	            // except for discussion notifications, which keep the count set by toConversation.
	            if (!hasGiftMessage) {
	                uiConversation.setSentStatus(data.getSentStatus());
	                uiConversation.setUnreadMessageCount(0);
	            } else {
	            	if(!(uiConversation.getLatestMessage() instanceof DiscussionNotificationMessage))//判断消息是否是讨论组通知消息
	            	{
	                    uiConversation.setUnreadMessageCount(1);
	            	}
	            }

		        if(position>=0){
		        	mConversationListAdapter.addItem(position, uiConversation);
		        }else{
		        	mConversationListAdapter.addItem(size, uiConversation);
		        }
		        mConversationListAdapter.notifyDataSetChanged();
	        }
	        Log.i("--->", "-------count------222------"+mConversationListAdapter.getCount());
	    } catch (Exception e) {
	    	Log.i("--->", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
	}

	/**
	 * Registers FriendInfoProvider and sets up the activity's shared toolbar before calling the
	 * base: the back button is hidden, the title is set, and the right button opens the popup.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    RongIM.setGetUserInfoProvider(new FriendInfoProvider(this), false);
		ImageButton backBtn = (ImageButton) getActivity().findViewById(
				R.id.ib_button_left);
		backBtn.setVisibility(View.GONE);
		TextView pageNameTv = (TextView) getActivity().findViewById(
				R.id.tv_page_name);
		pageNameTv.setText(getString(R.string.tab_name_message));
		rightButton = (ImageButton) getActivity().findViewById(
				R.id.ib_button_right);
		rightButton.setOnClickListener(new PopupActionClickListener(this));
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * All group rows open the one group list and clear the current target, while other rows open a
	 * single conversation. The title starts as the conversation title and is replaced by the
	 * discussion name or the private user's name when one is present.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UIConversation uiConversation = (UIConversation) mConversationListAdapter.getItem(position);

        mConversationType = uiConversation.getConversationType();

        Uri uri;
        if (mConversationType == ConversationType.GROUP) {
            setCurrentConversationTargetId(null);
            uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationgrouplist")
                    .build();
        } else {
            setCurrentConversationTargetId(uiConversation.getTargetId());

            String title = "";

            if (!TextUtils.isEmpty(uiConversation.getConversationTitle()))
                title = uiConversation.getConversationTitle();

            if (uiConversation.getConversationType() == ConversationType.DISCUSSION) {

                if (uiConversation.getUiDiscussion() != null) {
                    title = uiConversation.getUiDiscussion().getName();
                }

            } else if (uiConversation.getConversationType() == ConversationType.PRIVATE) {
                if (uiConversation.getUserInfo() != null) {

                    title = uiConversation.getUserInfo().getName();
                    // Opening a private chat switches the user info provider to a
                    // ConversationUserInfoProvider that answers only for this conversation's
                    // target.
                    RongIM.setGetUserInfoProvider(new ConversationUserInfoProvider(this,uiConversation), true);
                }
            }

            uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation")
                    .appendPath(uiConversation.getConversationType().getName().toLowerCase())
                    .appendQueryParameter("targetId", uiConversation.getTargetId())
                    .appendQueryParameter("title", title).build();
        }
        getActivity().startActivity(new Intent("android.intent.action.VIEW", uri));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is paired: onResume starts the page under TAG and onPause ends it.
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		// The host must be MainActivity; each resume refreshes its unread count.
		MainActivity activity = (MainActivity)getActivity();
		activity.updateUnreadCount();
		// Keeps the soft keyboard hidden while the list is on screen.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Filters message broadcasts before handing them to the base fragment's handler. A missing
	 * count extra reads as 0. More than 20 messages with none left posts 1108 with no payload. For
	 * example, count 25 with left 0 posts 1108, while count 25 with left 3 falls through to the
	 * action check. Actions other than the five receive actions are ignored.
	 */
	@Override
	public void receiveData(Intent intent) {
		Log.i("--->", "-------receiveData------------");
		try {
			String action = intent.getAction();
			int count = intent.getIntExtra("message_count", 0);
			int leftcount = intent.getIntExtra("left_message_count", 0);
	        boolean isMoreThanOnce = count > 20;
	        if (isMoreThanOnce && leftcount == 0) {
	        	getHandler().obtainMessage(1108).sendToTarget();
	        } else if (RongConst.BROADCAST.ACTION_P2P_MESSAGE_RECEIVE.equals(action)
	                || RongConst.BROADCAST.ACTION_DISCUSSION_MESSAGE_RECEIVE.equals(action)
	                || RongConst.BROADCAST.ACTION_GROUP_MESSAGE_RECEIVE.equals(action)
	                || RongConst.BROADCAST.ACTION_CHATROOM_MESSAGE_RECEIVE.equals(action)
	                || RongConst.BROADCAST.ACTION_SYSTEM_MESSAGE_RECEIVE.equals(action)) {
	
	            UIMessage data = intent.getParcelableExtra("message_obj");
	            String targetId = data.getTargetId();
	            // A message for the conversation that is currently open is dropped, so only other
	            // targets are posted as 1107 with the UIMessage attached.
	            if (RCloudContext.getInstance() != null && RCloudContext.getInstance().getCurrentTargetId() != null && RCloudContext.getInstance().getCurrentTargetId().equals(targetId)) {
	                return;
	            }
	
	        	Log.i("--->", "-------sendToTarget------------");
	            getHandler().obtainMessage(1107,data).sendToTarget();
	
	        }
		} catch (Exception e) {
			Log.i("--->", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
		
        
	}

	/**
	 * All group messages share one row, mGroupUIConversation, which is inserted at index 0 the
	 * first time. Later group messages overwrite its target, content, time and sender. Returns
	 * true only for group messages, which tells the caller the message has been handled.
	 */
	@Override
	protected boolean wrapGroupCoversation(UIMessage data) {
        boolean wrapGroup = false;
        if (ConversationType.GROUP == data.getConversationType()) {

            if (mGroupUIConversation != null) {
                // Drop the cached group when the message belongs to a different group
                if (mGroupUIConversation.getUiGroup() != null && !mGroupUIConversation.getUiGroup().getId().equals(data.getTargetId())) {
                    mGroupUIConversation.setUiGroup(null);
                }
                
                mGroupUIConversation.setSenderUserName(null);
                mGroupUIConversation.setUserInfo(data.getUserInfo());
                mGroupUIConversation.setTextMessageContent(null);
                mGroupUIConversation.setTargetId(data.getTargetId());
                mGroupUIConversation.setLatestMessage(data.getContent());
                mGroupUIConversation.setSentTime(data.getSentTime());
                mGroupUIConversation.setConversationType(ConversationType.GROUP);
                // Sets the unread count to its own value, so this method leaves it unchanged.
                mGroupUIConversation.setUnreadMessageCount(mGroupUIConversation.getUnreadMessageCount());
                mGroupUIConversation.setSenderUserId(data.getSenderUserId());

                mConversationListAdapter.notifyDataSetChanged();

            } else {
                mGroupUIConversation = new UIConversation();
                mGroupUIConversation.setLatestMessage(data.getContent());
                // The first group row takes its title from the library string
                // rc_group_conversation_list_name and starts with no unread messages.
                mGroupUIConversation.setConversationTitle(getString(Res.getInstance(getActivity()).string("rc_group_conversation_list_name")));
                mGroupUIConversation.setSentTime(data.getSentTime());
                mGroupUIConversation.setUnreadMessageCount(0);
                mGroupUIConversation.setTargetId(data.getTargetId());
                mGroupUIConversation.setConversationType(ConversationType.GROUP);
                mConversationListAdapter.addItem(0, mGroupUIConversation);
                mConversationListAdapter.notifyDataSetChanged();
            }
            wrapGroup = true;
        }
        return wrapGroup;
	}
}
