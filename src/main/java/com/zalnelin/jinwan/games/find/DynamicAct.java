/*
 * Shows a pull-to-refresh list of posts: everyone's, or one user's when the launching intent
 * carries a friendid extra. init reads that id before anything else, because the title, the
 * add-post button and the data source all branch on it. initView then wires the list listeners and
 * ends in loadData. For a friend, loadData asks UserApi for posts by page; otherwise it asks
 * GameApi for the general feed using lastKey and pageIndex, with response handlers that receive
 * this activity.
 */
package com.zalnelin.jinwan.games.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.find.adapter.DongtaiAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.FlashModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DynamicAct extends BaseActivity implements View.OnClickListener {
	
	
	static final String LOG_TAG = DynamicAct.class.getSimpleName();
	protected PullToRefreshListView listView;

	ArrayList<FlashModel> flashModels=new ArrayList<FlashModel>();
	ArrayList<UserKKModel> dynamicList = new ArrayList<UserKKModel>();
	protected DongtaiAdapter adapter;
	/**
	 * Paging cursor for the general feed, starting at "0" and sent together with pageIndex in
	 * loadData.
	 */
	String lastKey = "0";
	int pageIndex = 1;
	private User loginUser;
	protected EmptyLayout emptyLayout;
	private LayoutInflater inflater;
	private String friendId;
	Handler handler = new DynamicListHandler(this);


	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		inflater = getLayoutInflater();
		// getExtras() must be non-null here, so the launching intent needs at least one extra; if
		// friendid is absent the result is null, which selects the general feed.
		friendId = getIntent().getExtras().getString("friendid");
		initView();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		
			if (friendId == null) {
				return getString(R.string.all_dynamic);
			} else {
				return getString(R.string.user_dynamic);
			}
	
	}
	@Override
	protected boolean hasRightImageButton() {
	 	return friendId == null;
	}
	@Override
	protected boolean hasActionBar() {
		return true;
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		initData();
		//添加 动态
		setRightImageButton(R.drawable.add_dynamic, new DynamicPublishClickListener(this));
		
		// Sets the user-feed title directly once friendId is known.
		if(friendId!=null) {
			//title修改为用户 的动态
			setActionBarTitle(R.string.user_dynamic);
		}
	}

	private void initData() {
		LogUtils.log(LOG_TAG, "initData");
		// Paging restarts from lastKey "0" and pageIndex 1 whenever the list is reinitialised.
		lastKey = "0";
		pageIndex = 1;
		loginUser = AppContext.instance().getLoginInfo();
		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
		emptyLayout.setOnLayoutClickListener(new DynamicRetryClickListener(this));

		listView.setOnItemClickListener(new DynamicItemClickListener(this));

		listView.setOnRefreshListener(new DynamicRefreshListener(this));

		// An exception while attaching the load-more listener is printed and ignored, and setup
		// carries on without that listener.
		try{
			listView.setOnLastItemVisibleListener(new DynamicLoadMoreListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}
		// An existing adapter means content is already shown; a new one shows the loading state.
		if (adapter != null) {
			listView.setAdapter(adapter);
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT); //显示内容
		} else {
			adapter = new DongtaiAdapter(DynamicAct.this);
			listView.setAdapter(adapter);
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);  //显示刷新中...
		}
		loadData();
	}
	

	final void loadData() {
		if(this.friendId!=null){
		    // The friend branch reads fresh login info here, while the general branch uses
		    // loginUser cached in initData; both assume a user is logged in.
		    User user=AppContext.instance().getLoginInfo();
		    UserApi.getAchievements(user.getUserid(), user.getUserkey(), pageIndex+"", friendId,
			  new DynamicListResponseHandler(this));
		}else {
			GameApi.getNewUserKks(loginUser.getUserid(), loginUser.getUserkey(), lastKey, pageIndex, new DynamicPagedResponseHandler(this));
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returned result code is shown as a toast; only RESULT_OK (-1) redraws the list,
		// and it redraws from data the adapter already holds without fetching again.
		AppContext.showToast(String.valueOf(resultCode));
		if(resultCode==RESULT_OK){
			adapter.notifyDataSetChanged();//resultCode 返回的-1
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onResume() {
		// Keeps the soft keyboard hidden each time the screen resumes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onResume();
		/**
		 * umen监控
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**
		 * umen监控
		 */
		MobclickAgent.onPause(this);
	}



}
