/*
 * Menu page of the discovery tab, with rows for posts, nearby, radar, news and race. Each row is
 * handled by its own listener object that is given this fragment. onCreateView sends the user to
 * login when no one is signed in, but still builds and returns the view. initView then wires the
 * rows. onResume and onPause report the start and end of this page to Umeng analytics under
 * LOG_TAG.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 发现页面
 */
public class FindFragment extends BaseFragment implements
		UserCenterAdapter.DisplayModeListener {
	
	static final String LOG_TAG = FindFragment.class.getSimpleName();
	private static final Object FEMALE = "女";
	private int pendingCount=0;
	private int scrollOffset=0;
	private User loginUser;
	private RelativeLayout dynamicLayout;
	private RelativeLayout nearLayout;
	private RelativeLayout radarLayout;
	private RelativeLayout  newsLayout;
	private RelativeLayout raceLayout;
	private ImageView dynamicArrow;
	private ImageView nearArrow;
	private ImageView raceArrow;
	private int retryCount = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		// When not logged in, the login screen is opened but this method keeps going, so loginUser
		// below may be null.
		if (!AppContext.instance().isLogin()) {
			UiNavigator.openLogin(getActivity());
		}
		loginUser = AppContext.instance().getLoginInfo();
		initView(view);
		initData();
		return view;

	}

	@SuppressLint("InflateParams")
	private void initView(View view) {
		// The shared title bar is reused with both side buttons hidden and the tab name as the
		// title.
		view.findViewById(R.id.ib_button_left).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.tv_page_name)).setText(getString(R.string.tab_name_find));
		view.findViewById(R.id.ib_button_right).setVisibility(View.GONE);
		
		dynamicLayout=(RelativeLayout)view.findViewById(R.id.rl_dynamic);
		dynamicArrow=(ImageView)view.findViewById(R.id.arrow_dynamic);
		// The feed row and its arrow get separate instances of the same listener class, so tapping
		// either does the same thing.
		dynamicLayout.setOnClickListener(new FindFragmentFeedClickListener(this));
		dynamicArrow.setOnClickListener(new FindFragmentFeedClickListener(this));
		nearLayout=(RelativeLayout)view.findViewById(R.id.rl_near);
		nearArrow=(ImageView)view.findViewById(R.id.arrow_near);
		nearLayout.setOnClickListener(new FindFragmentNearFriendClickListener(this));
	
		
		radarLayout=(RelativeLayout)view.findViewById(R.id.rl_radar);
		radarLayout.setOnClickListener(new FindFragmentRadarClickListener(this));
		// Unlike the feed and race arrows, the nearby arrow uses a different listener class from
		// its row.
		nearArrow.setOnClickListener(new FindFragmentNearAroundClickListener(this));
		newsLayout=(RelativeLayout)view.findViewById(R.id.rl_news);
		newsLayout.setOnClickListener(new FindFragmentNewsClickListener(this));
		raceLayout=(RelativeLayout)view.findViewById(R.id.rl_race);
		raceArrow=(ImageView)view.findViewById(R.id.arrow_race);
		raceLayout.setOnClickListener(new FindFragmentRaceClickListener(this));
		raceArrow.setOnClickListener(new FindFragmentRaceClickListener(this));
	}
	private void initData() {}
	@Override
	public void onResume() {
		super.onResume();
		/**
		 * umen监控
		 */
		MobclickAgent.onPageStart(LOG_TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * umen监控
		 */
		MobclickAgent.onPageEnd(LOG_TAG);
	}
	@Override
	public void onDisplayModeChanged(UserCenterAdapter.DisplayMode mode) {
		
		
	}

	

	

}
