/*
 * Runs the main screen with four bottom tabs. A click maps the view id to its index in TAB_IDS,
 * and selectTab hides the open page and shows the chosen one, creating each fragment on first
 * visit. The message tab instead shows a ViewPager whose adapter is built on its first visit. At
 * start the activity also fetches the remote config and, when that config names a newer version,
 * starts UpdateService with the download address.
 */
package com.zalnelin.jinwan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.find.FindFragment;
import com.zalnelin.jinwan.games.game.fragment.GameViewPagerFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.message.MessageTab;
import com.zalnelin.jinwan.games.message.adapter.MessageTabPagerAdapter;
import com.zalnelin.jinwan.games.message.fragment.RongMessageFragment;
import com.zalnelin.jinwan.games.model.Versions;
import com.zalnelin.jinwan.games.service.UpdateService;
import com.zalnelin.jinwan.games.user.fragment.UserCenterFragment;
import com.zalnelin.jinwan.games.utils.LogUtils;

import io.rong.imkit.RongIM;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 主界面：游戏、消息、发现、我 四个标签页；消息标签上显示未读消息数，消息页翻到后面是私信(MessageTab)
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The order sets the tab indexes (0 game, 1 message, 2 find, 3 me), and selectTab and
	 * createFragment rely on it.
	 */
	private static final int[] TAB_IDS = { R.id.tab_game, R.id.tab_message, R.id.tab_find, R.id.tab_me };
	/**
	 * Indexed like TAB_IDS; slot 1 stays null because the message tab lives in messagePager.
	 */
	private final Fragment[] fragments = new Fragment[TAB_IDS.length];
	/**
	 * Stays -1 until the first selectTab, so that first call has nothing to hide.
	 */
	private int current = -1;
	private TextView unreadView;
	private ViewPager messagePager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected boolean hasActionBar() {
		return false;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		unreadView = (TextView) findViewById(R.id.tv_unread);
		messagePager = (ViewPager) findViewById(R.id.message_pager);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		// Must come after messagePager is found, because selectTab sets its visibility.
		selectTab(0);
		// The reply arrives later through onSuccess, so the first tab is already showing when the
		// version check runs.
		UserApi.getConfig(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				checkVersion(response);
			}
		});
	}

	/** 服务器上的版本比本机新时，下载新版本 */
	void checkVersion(JSONObject config) {
		try {
			Versions versions = Versions.parse(config);
			// A missing or non-numeric version throws and is logged below. For example, a server
			// value of 12 against a local version of 11 starts the update, while 11 against 11
			// does nothing.
			if (Integer.parseInt(versions.getUpdateversion()) > AppContext.localVersion) {
				// The address is passed through a static field of UpdateService, not through the
				// Intent.
				UpdateService.downloadUrl = versions.getUpdateurl();
				startService(new Intent(this, UpdateService.class));
			}
		} catch (Exception e) {
			LogUtils.log("MainActivity", "no version config: " + e);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId()) {
				selectTab(i);
			}
		}
	}

	/**
	 * Index 1 never reaches this method; any index other than 0 and 2 gives the user centre.
	 */
	private Fragment createFragment(int index) {
		switch (index) {
		case 0:
			return new GameViewPagerFragment();
		case 2:
			return new FindFragment();
		default:
			return new UserCenterFragment();
		}
	}

	/** 显示第index个标签页，第一次显示时才创建它的Fragment */
	void selectTab(int index) {
		// Clicking the open tab again does nothing, so its page is neither added nor shown twice.
		if (index == current) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The message tab has no fragment, hence the null check before hiding.
		if (current >= 0) {
			if (fragments[current] != null) {
				transaction.hide(fragments[current]);
			}
			findViewById(TAB_IDS[current]).setSelected(false);
		}
		if (index == 1) {
			// The adapter is built only once; later visits just make the pager visible again.
			if (messagePager.getAdapter() == null) {
				messagePager.setAdapter(new MessagePagerAdapter());
			}
		} else if (fragments[index] == null) {
			fragments[index] = createFragment(index);
			// Added to realtabcontent on its first visit; later visits only show and hide it, so
			// it keeps its state.
			transaction.add(R.id.realtabcontent, fragments[index]);
		} else {
			transaction.show(fragments[index]);
		}
		transaction.commit();
		findViewById(TAB_IDS[index]).setSelected(true);
		// Visibility depends only on the index, so leaving the message tab hides the pager but
		// keeps its adapter.
		messagePager.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
		// 消息页用本界面的标题栏，其他页有自己的标题栏
		findViewById(R.id.main_title_bar).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
		current = index;
	}

	/** 消息页：第一页是会话列表，后面每页是一个MessageTab，标题来自MessageTabPagerAdapter */
	private class MessagePagerAdapter extends FragmentPagerAdapter {
		private final MessageTabPagerAdapter tabs = new MessageTabPagerAdapter();

		MessagePagerAdapter() {
			// Uses the activity's fragment manager, the same one that holds the tab fragments.
			super(getSupportFragmentManager());
		}

		@Override
		public int getCount() {
			// One conversation page plus one page for each message tab.
			return 1 + tabs.getCount();
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the conversation list, and position n gives MessageTab n-1,
			// instantiated from its class name.
			return position == 0 ? new RongMessageFragment()
					: Fragment.instantiate(MainActivity.this, MessageTab.getTabByIdx(position - 1).getClz().getName());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? getString(R.string.tab_name_message) : tabs.getPageTitle(position - 1);
		}
	}

	/** 更新消息标签上的未读数 */
	public void updateUnreadCount() {
		// When the IM client is not available yet, the count is taken as zero.
		int count = RongIM.getInstance().getRongIMClient() == null ? 0
				: RongIM.getInstance().getRongIMClient().getTotalUnreadCount();
		unreadView.setText(String.valueOf(count));
		// The badge hides at zero; 3 unread messages show "3".
		unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
