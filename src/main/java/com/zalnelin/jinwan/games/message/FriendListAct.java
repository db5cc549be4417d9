/*
 * Friend picker screen: it loads the logged-in user's friends, groups them under letters taken
 * from the pinyin of each nickname, and lets the user tick contacts before confirming. init checks
 * login first, so loginUser is set before initViews ends by calling loadFriends. loadFriends
 * clears the adapter and passes the request to FriendListHandler, which fills users, sorts them
 * and updates the empty layout. selectedUsers is handed to SortAdapter and read by
 * ConfirmSelectListener. onSelectedCountChanged shows or hides the confirm button.
 */
package com.zalnelin.jinwan.games.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.IntCallback;
import com.zalnelin.jinwan.games.message.adapter.SortAdapter;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.ui.SideBar;
import com.zalnelin.jinwan.games.utils.CharacterParser;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.zalnelin.jinwan.games.utils.UserSortComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 好友列表
 * 
 * 
 */

public class FriendListAct extends BaseActivity implements IntCallback {
	private CharacterParser characterParser;
	SortAdapter sortAdapter;
	private SideBar sideBar;
	private TextView dialogText;
	protected EmptyLayout emptyLayout;
	PullToRefreshListView pullListView;
	ListView listView;
	UserSortComparator pinyinComparator;
	List<User> users;
	private User loginUser;
	private TextView actionRightText;
	/**
	 * Ticked friends keyed by a string. The same map instance goes to SortAdapter and is read by
	 * ConfirmSelectListener, so it must not be replaced.
	 */
	HashMap<String, User> selectedUsers = new HashMap<String, User>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friend_list;
	}

	@Override
	protected String getTitleText() {
		
		return getString(R.string.select_contactors);
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Needs loginUser already set, because its last step, loadFriends, reads the user's id and
	 * key.
	 */
	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new UserSortComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		pullListView = (PullToRefreshListView) findViewById(R.id.country_lvcountry);
		listView = pullListView.getRefreshableView();
		actionRightText = (TextView) findViewById(R.id.action_right_text);
		// The right action starts hidden and appears only once onSelectedCountChanged reports a
		// selection.
		setRightTextButton(R.string.ok, new ConfirmSelectListener(this));
		actionRightText.setVisibility(View.GONE);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

		emptyLayout = (EmptyLayout) this.findViewById(R.id.error_layout);
		emptyLayout.setOnLayoutClickListener(new ErrorLayoutClickListener(this));

		pullListView.setOnRefreshListener(new RefreshListener(this));
		pullListView.setOnLastItemVisibleListener(new LastItemListener(this));

		// An adapter kept from before is reattached and the loading layout is hidden. Otherwise a
		// new adapter is built around selectedUsers, and the loading layout shows until
		// FriendListHandler answers.
		if (sortAdapter != null) {
			pullListView.setAdapter(sortAdapter);
			this.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

		} else {
			// 设置适配器
			sortAdapter = new SortAdapter(this, selectedUsers);
			pullListView.setAdapter(sortAdapter);
			this.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		}
		
		loadFriends();
	}

	/**
	 * 根据昵称的拼音首字母设置排序字母
	 * 
	 * @param users
	 * @return
	 */
	List<User> assignSortLetters(List<User> users) {
		// Changes each user in place and returns the same list. For example, pinyin "zhang" gives
		// "Z", while pinyin starting with a digit, such as "3d", gives "3". That fails the [A-Z]
		// check and becomes "#".
		for (int i = 0; i < users.size(); i++) {
			// 汉字转换成拼音
			String pinyin = characterParser.getSpelling(users.get(i).getNickname());
			// Only the first character of the pinyin decides the section; an empty nickname goes
			// under "#".
			String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				users.get(i).setSortLetters(sortString.toUpperCase());
			} else {
				users.get(i).setSortLetters("#");
			}
		}
		return users;

	}

	/**
	 * Clears the rows before each request so a refresh or retry does not append to the old list.
	 * FriendListHandler adds the new rows.
	 */
	final void loadFriends() {
		this.sortAdapter.clear();
		UserApi.getFriends(loginUser.getUserid(), loginUser.getUserkey(), new FriendListHandler(this));
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Without a login the login screen opens and initViews never runs, so no friend request is
		// made.
		if (!AppContext.instance().isLogin()) {
			UiNavigator.openLogin(this);
			return;
		}
		loginUser = AppContext.instance().getLoginInfo();

		this.initViews();
	}

	@Override
	public void onSelectedCountChanged(int selectedCount) {
		// With three ticked friends the button reads the OK text followed by "(3)". A count of
		// zero hides it.
		if (selectedCount > 0) {
			actionRightText.setVisibility(View.VISIBLE);
			actionRightText.setText(getString(R.string.ok) + "(" + selectedCount + ")");
		} else {
			actionRightText.setVisibility(View.GONE);
		}
	}

}
