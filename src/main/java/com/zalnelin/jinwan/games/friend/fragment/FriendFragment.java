/*
 * Shows the logged-in user's friend list in a pull-to-refresh list, with an EmptyLayout for the
 * loading, empty and error states. onCreateView opens the login screen when no one is logged in,
 * reads the login user, then builds the views. initViews attaches the helper listeners in this
 * package and calls loadFriends, whose FriendListResponseHandler fills friendAdapter and sets the
 * layout state. Those helpers reach friendAdapter, errorLayout and listView directly through
 * package access, so these fields must be set before any callback fires.
 */
package com.zalnelin.jinwan.games.friend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.firend.adapter.FirendAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;

public class FriendFragment extends BaseFragment implements UserCenterAdapter.DisplayModeListener {
    FirendAdapter friendAdapter;
    protected EmptyLayout errorLayout;
    PullToRefreshListView listView=null;
    private int pageIndex=1;
    protected static final String PAGE_NAME = FriendFragment.class.getSimpleName();
    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode previous) {

    }

    private boolean firstLoad=true;
    private User loginUser;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        // 判断登录
        if (!AppContext.instance().isLogin()) {
            // 显示登录界面
            UiNavigator.openLogin(getActivity());
        }
        // 获取用户信息
        loginUser = AppContext.instance().getLoginInfo();
        // Runs after loginUser is read, because initViews ends in loadFriends, which sends
        // loginUser's id and key.
        initViews(view);
        return view;
    }
    private void initViews(View view) {
        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        errorLayout.setOnLayoutClickListener(new ErrorRetryListener(this));
        listView = (PullToRefreshListView) view.findViewById(R.id.mPullRefreshView);
        listView.setOnItemClickListener(new FriendItemClickListener(this));

        // 数据更新
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        // The adapter survives view re-creation, so returning to the fragment keeps the old rows
        // and hides the error layout instead of showing it loading.
        if (friendAdapter != null) {
            listView.setAdapter(friendAdapter);
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            friendAdapter = new FirendAdapter();
            listView.setAdapter(friendAdapter);
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        loadFriends();
    }

    final void loadFriends(){
        // Clearing first makes each call a full reload: the response handler appends with addData,
        // so a pull-to-refresh would otherwise show every friend twice.
        friendAdapter.clear();
        UserApi.getFriends(loginUser.getUserid(), loginUser.getUserkey(), new FriendListResponseHandler(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume so that MobclickAgent times how long this page is
        // shown.
        com.umeng.analytics.MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onPageStart(PAGE_NAME);
    }
}
