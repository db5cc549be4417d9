/*
 * Shows the logged-in user's friends in a pull-to-refresh list sorted by the first pinyin letter
 * of each nickname, with a side letter bar for jumping. init reads the login info and builds the
 * parser and comparator before initView wires the listeners and adapter and starts the first load.
 * loadFriends clears the adapter and sends the request. FriendListResponseHandler then sets sort
 * letters, sorts and adds the users back. The listeners and handler reach into this class's
 * package-visible fields.
 */
package com.zalnelin.jinwan.games.firend;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.firend.adapter.FirendAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.ui.SideBar;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.CharacterParser;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.zalnelin.jinwan.games.utils.UserSortComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 好友
 */
public class FriendAct extends BaseActivity implements UserCenterAdapter.DisplayModeListener {
    protected static final String TAG = FriendAct.class.getSimpleName();

    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode displayMode) {

    }

    /**
     * Package-visible so the reply handler can end the refresh indicator.
     */
    PullToRefreshListView refreshListView = null;
    private int page = 1;
    /**
     * Overlay for the loading, error and no-data states; the reply handler and the retry listener
     * switch it.
     */
    protected EmptyLayout emptyLayout;

    private boolean firstLoad = true;

    private CharacterParser characterParser;
    UserSortComparator pinyinComparator;
    FirendAdapter adapter;
    List<User> users;
    ListView listView;
    private SideBar sideBar;
    private TextView dialogText;
    private User loginUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /**
     * 清空列表并加载好友数据
     */
    final void loadFriends() {
        // Clearing first makes a refresh replace the rows instead of appending the same users
        // again.
        adapter.clear();
        UserApi.getFriends(loginUser.getUserid(), loginUser.getUserkey(), new FriendListResponseHandler(this));
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    private void initView() {
        setRightImageButton(R.drawable.common_search_magnifier, new SearchClickListener(this));
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new ErrorRetryClickListener(this));
        refreshListView = (PullToRefreshListView) findViewById(R.id.mPullRefreshView);
        //拿到该控件的引用
        listView = refreshListView.getRefreshableView();

        //索引栏
        dialogText = (TextView) findViewById(R.id.dialog);

        //右侧Sidebar
        sideBar = (SideBar) findViewById(R.id.index_view);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

        refreshListView.setOnItemClickListener(new FriendItemClickListener(this));

        refreshListView.setOnRefreshListener(new RefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

        // An existing adapter keeps its rows, so the overlay is hidden at once. A new adapter
        // shows loading until the reply arrives. Either way a fresh load follows.
        if (adapter != null) {
            refreshListView.setAdapter(adapter);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter = new FirendAdapter();
            refreshListView.setAdapter(adapter);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        loadFriends();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With nobody logged in the login screen is opened, but the setup below still runs with
        // whatever login info AppContext returns.
        if (!AppContext.instance().isLogin()) {
            UiNavigator.openLogin(this);
        }

        // loginUser must be set before initView, because initView ends with loadFriends, which
        // reads its id and key.
        loginUser = AppContext.instance().getLoginInfo();

        // The parser and comparator must exist before initView starts the load, since the reply
        // handler uses both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new UserSortComparator();
        initView();
    }

    /**
     * 为每个用户设置排序用的首字母
     */
    List<User> fillSortLetters(List<User> list) {
        // Works in place and returns the same list. A nickname spelled "wang..." gets "W"; one
        // whose spelling is empty or starts with a digit or symbol gets "#", grouping those users
        // under one heading.
        for (int i = 0; i < list.size(); i++) {

            //汉字转换成拼音
            String pinyin = characterParser.getSpelling(list.get(i).getNickname());
            // An empty spelling maps straight to "#", so substring(0, 1) is never taken on an
            // empty string.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                list.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                list.get(i).setSortLetters("#");
            }
        }
        return list;

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.actionbar_title_friends);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isSearchShown() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent pause and resume calls bracket the time this screen is visible for
        // analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
