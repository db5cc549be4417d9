/*
 * Maps each page constant to a numeric value, a string resource id used as its title, and the
 * fragment class to show. Callers can look a page up by that value, or read its title and class.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.friend.fragment.FirendSearchFragment;
import com.zalnelin.jinwan.games.friend.fragment.FriendFragment;
import com.zalnelin.jinwan.games.friend.fragment.FriendNearByFragment;
import com.zalnelin.jinwan.games.friend.fragment.NearAroundFragment;
import com.zalnelin.jinwan.games.game.fragment.BoyGameFragment;
import com.zalnelin.jinwan.games.game.fragment.GameSearchFragment;
import com.zalnelin.jinwan.games.main.RadarFragment;
import com.zalnelin.jinwan.games.setting.fragment.AboutFragment;
import com.zalnelin.jinwan.games.setting.fragment.SettingsFragment;
import com.zalnelin.jinwan.games.user.fragment.HonorsFragment;
import com.zalnelin.jinwan.games.user.fragment.UpdateUserPassFragment;
import com.zalnelin.jinwan.games.user.fragment.UserAccountFragment;
import com.zalnelin.jinwan.games.user.fragment.UserCenterFragment;
import com.zalnelin.jinwan.games.user.fragment.UserDepositFragment;
import com.zalnelin.jinwan.games.user.fragment.UserFAQFragment;
import com.zalnelin.jinwan.games.user.fragment.UserProfileFragment;

/**
 * FragmentManager中相关Fragment的类型
 */
public enum SimpleBackPage {

	SETTINGS(0, R.string.actionbar_title_settings, SettingsFragment.class), // 设置
	ABOUT(1, R.string.actionbar_title_about, AboutFragment.class), // 关于
	PROFILE(2, R.string.actionbar_title_profile, UserProfileFragment.class), // 个人介绍
	FRIENDS(3, R.string.actionbar_title_friends, FriendFragment.class), // 朋友列表
	Account(4, R.string.action_account, UserAccountFragment.class), // 账户
	SearchGame(5, R.string.action_game_search, GameSearchFragment.class), // 游戏搜索
	USER_CENTER(6, R.string.actionbar_title_user_center, UserCenterFragment.class), // 个人中心
	UserFAQ(7, R.string.vip_center, UserFAQFragment.class), // VIP中心
	SearchUser(8, R.string.action_user_search, FirendSearchFragment.class), // 用户搜索
	UserHonors(9, R.string.action_honors, HonorsFragment.class), // 用户荣誉
	NearFriend(10, R.string.frame_title_friendnearby, FriendNearByFragment.class), // 附近的朋友
	GameList(11,R.string.main_menu_game,BoyGameFragment.class), //游戏列表
	/**
	 * Dynamic and Radar both open RadarFragment, differing only in value and title.
	 */
	Dynamic(12, R.string.find_dynamic,RadarFragment.class),//近期动态
	Deposit(13,R.string.deposit_center,UserDepositFragment.class),//充值
	UpdatePass(14,R.string.vip_center_update_password,UpdateUserPassFragment.class),//更新密码
	NearAround(15, R.string.frame_title_peoplenearby,NearAroundFragment.class),//周围的人
	Radar(16,R.string.find_radar,RadarFragment.class);//雷达

	/**
	 * value is a lookup key separate from ordinal(). In the shown constants it equals the ordinal,
	 * from SETTINGS at 0 to Radar at 16.
	 */
	private int value;
	private int title;
	private Class<?> clz;

	private SimpleBackPage(int value, int text, Class<?> clz) {
		this.value = value;
		this.title = text;
		this.clz = clz;
	}

	/**
	 * Linear scan in declaration order that returns the first constant whose value matches. For
	 * example, 11 gives GameList, and 17 or -1 gives null unless setValue has changed a value.
	 */
	public static SimpleBackPage getPageByValue(int val) {
		for (SimpleBackPage page : values()) {
			if (page.getValue() == val)
				return page;
		}
		return null;
	}

	public Class<?> getClz() {
		return clz;
	}

	public int getTitle() {
		return title;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Each constant is a single shared instance, so setClz, setTitle and setValue change it for
	 * every user for the rest of the process. Through setValue, getPageByValue may then find a
	 * different constant, or none.
	 */
	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
