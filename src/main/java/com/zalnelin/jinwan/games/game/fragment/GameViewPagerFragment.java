/*
 * Builds the games tab screen: a pull-to-refresh list whose header rows are an auto-scrolling
 * banner, a strip of four tabs and an empty-state layout, with a second strip of the same tabs in
 * the page layout. onCreateView wires these up in order and finishes in initListView, which picks
 * an adapter for tabType, highlights that tab in both strips and calls loadData. The package's
 * listener and handler classes hold this fragment and share its package-private fields, chiefly
 * page, tabType, listData, flashes and currentBanner. A single-thread scheduler advances
 * currentBanner every four seconds and posts to bannerHandler, which moves the ViewPager.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.game.adapter.GameAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameTypeAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.FlashModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 游戏列表
 */
public class GameViewPagerFragment extends Fragment {
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = GameViewPagerFragment.class.getSimpleName();

    private TextView secondTab4;

    private View bannerView;
    private View emptyView;
    private ListView listView;
    protected EmptyLayout emptyLayout;
    protected PullToRefreshListView pullListView;
    /**
     * Drives BannerTask; created in initBanner and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Also the lock BannerTask holds while advancing currentBanner.
     */
    ViewPager viewPager;//轮播图
    GameAdapter gameAdapter; //游戏列表适配器
    GameTypeAdapter gameTypeAdapter;//分类列表适配器
    private List<View> dotViews;//底部点
    List<ImageView> bannerImages;//轮播图轮播的图片
    ImageView placeholderImage;
    private LayoutInflater inflater;
    private LinearLayout tabsLayout;
    LinearLayout secondTabsLayout;

    private LinearLayout tabStrip;
    private LinearLayout secondTabStrip;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;

    private TextView secondTab1;
    private TextView secondTab2;
    private TextView secondTab3;

    /**
     * Backs BannerPagerAdapter: its size is the page count, and each entry supplies one banner's
     * image URL and the model handed to its click listener.
     */
    ArrayList<FlashModel> flashes = new ArrayList<>();//轮播图对象组
    /**
     * Rows for the current tab; FragmentDataHandler rebuilds the category adapter from it.
     */
    ArrayList<Object> listData = new ArrayList<>();//列表数据

    //    轮播图资源
    int[] bannerDrawables = new int[]{
            R.drawable.wo_banner
    };

    /**
     * Set by BannerPageListener when a page is selected, advanced with wrap-around by BannerTask,
     * and read by BannerScrollHandler.
     */
    int currentBanner = 0;//当前轮播图的位置

    /**
     * 1-based page number sent with every loadData request; reset to 1 by initListView and by
     * pull-to-refresh.
     */
    int page = 1;
    /**
     * Index 0 to 3 used for selectTab, loadData, the adapter choice and item-click routing; 2 is
     * the category tab.
     */
    int tabType = 0;//选项卡的类型

    // 游戏列表点击相应
    JsonHttpResponseHandler itemClickHandler = new GameViewPagerResponseHandler(this);
    Handler uiHandler = new GameListHandler(this);
    // 列表数据处理
    Handler dataHandler = new FragmentDataHandler(this);
    /**
     * Receives BannerTask's messages so the ViewPager is changed off the scheduler thread.
     */
    private Handler bannerHandler = new BannerScrollHandler(this);
    /**
     * Registered in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * Order matters: the banner and tab headers must exist, emptyLayout must be found and both tab
     * strips built before initListView adds the headers, sets the retry listener and calls
     * selectTab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_viewpager, container, false);
        view.findViewById(R.id.ib_button_left).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.tv_page_name)).setText(getString(R.string.tab_name_game));
        ImageButton searchButton = ((ImageButton) view.findViewById(R.id.ib_button_right));
        searchButton.setImageDrawable(getResources().getDrawable(R.drawable.common_search_magnifier));
        searchButton.setOnClickListener(new SearchClickListener(this));

        initBanner();
        initTabs();

        // Inflated with no parent because it becomes a list header in initListView rather than
        // part of the page layout.
        emptyView = inflater.inflate(R.layout.emptylayout, null);
        emptyLayout = (EmptyLayout) emptyView.findViewById(R.id.empty_layout);

        pullListView = (PullToRefreshListView) view.findViewById(R.id.game_list);


        initSecondTabs(view);
        initListView(view);

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.zone.gamerefresh");
        getActivity().registerReceiver(refreshReceiver, refreshFilter);

        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(refreshReceiver);
        // Stops the banner auto-scroll so BannerTask does not keep posting to this fragment after
        // it is destroyed.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * 切换到指定选项卡
     *
     * @param index 选项卡索引
     */
    void selectTab(int index) {
        // Each strip child is a LinearLayout whose first child is the TextView; index must name a
        // child of both strips.
        LinearLayout selectedTab = (LinearLayout) tabStrip.getChildAt(index);
        LinearLayout selectedStrip = (LinearLayout) secondTabStrip.getChildAt(index);

        ((TextView) selectedTab.getChildAt(0)).setSelected(true);
        selectedTab.setSelected(true);

        ((TextView) selectedStrip.getChildAt(0)).setSelected(true);
        selectedStrip.setSelected(true);
        ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_strip_text_selected));
        ((TextView) selectedStrip.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_strip_text_selected));

        // Fixed at four, so both strips need at least four children; every index but the selected
        // one is reset to the unselected colour.
        for (int i = 0; i < 4; i++) {
            if (i != index) {
                LinearLayout unselectedTab = (LinearLayout) tabStrip.getChildAt(i);
                LinearLayout unselectedStrip = (LinearLayout) secondTabStrip.getChildAt(i);
                unselectedTab.setSelected(false);
                unselectedStrip.setSelected(false);

                ((TextView) unselectedTab.getChildAt(0)).setSelected(false);
                ((TextView) unselectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_strip_text_unselected));

                ((TextView) unselectedStrip.getChildAt(0)).setSelected(false);
                ((TextView) unselectedStrip.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_strip_text_unselected));
            }
        }
    }

    /**
     * 初始化轮播图下方的选项卡
     */
    private void initTabs() {
//        加载轮播图下面的选项卡布局
        tabsLayout = (LinearLayout) inflater.inflate(R.layout.ll_tabs, null);
//        设置tab项里面的控件
        tabStrip = (LinearLayout) tabsLayout.findViewById(R.id.tabss);
        tab1 = (TextView) tabsLayout.findViewById(R.id.btnTab1);
        tab2 = (TextView) tabsLayout.findViewById(R.id.btnTab2);
        tab3 = (TextView) tabsLayout.findViewById(R.id.btnTab3);
        tab4 = (TextView) tabsLayout.findViewById(R.id.btnTab4);

//        给各个tab设置监听函数
        tab1.setOnClickListener(new GameAllTabSelectListener(this));
        tab2.setOnClickListener(new GameNewTabSelectListener(this));
        tab3.setOnClickListener(new GameTypeTabSelectListener(this));
        tab4.setOnClickListener(new GameHotTabSelectListener(this));

    }

    /**
     * 根据选项加载数据
     *
     * @param index 选项索引
     */
    void loadData(int index) {
        // Read for every tab but used only by case 3.
        User user = AppContext.instance().getLoginInfo();
        // Indexes outside 0 to 3 send no request. Every case sends the current page, so callers
        // set page before calling.
        switch (index) {
            case 0:
                GameApi.getGameList(4, page, new GameListResponseHandler(this));
                break;
            case 1:
                GameApi.getGameList(3, page, new GameListPageHandler(this));
                break;
//            分类游戏，0003数据
            case 2:
                GameApi.getTypeList("0003", page, new GameTypeListResponseHandler(this));
                break;
            case 3:
                // The logged-in user's id is passed as both the first and third arguments.
                UserApi.getMyGames(user.getUserid(), user.getUserkey(), user.getUserid(), page, new GameListLoadHandler(this));
                break;
        }
    }

    /**
     * 初始化列表：添加头部、监听器和适配器，并加载当前选项卡的数据
     */
    private void initListView(View view) {
        listView = pullListView.getRefreshableView();//取出内部的listview
//        为listview添加三个头
        listView.addHeaderView(bannerView, null, false);//轮播图
        // The false flag keeps these headers from being selectable; they are added before
        // setAdapter below, which older Android versions require for header views.
        listView.addHeaderView(tabsLayout, null, false);//4个tab
        listView.addHeaderView(emptyView, null, false);//空布局

        page = 1;//页码清成第一页

        emptyLayout.setOnLayoutClickListener(new RetryClickListener(this));//点击空布局时显示加载状态

        // Positions seen by this listener count the header rows, so TabItemClickListener offsets
        // them before reading the adapter.
        pullListView.setOnItemClickListener(new TabItemClickListener(this));//点击每一项的响应，设置在拉动刷新的listview上


        pullListView.setOnRefreshListener(new PullRefreshListener(this));//拉动刷新处理，重数据

        // 最后一项可见时的处理
        pullListView.setOnLastItemVisibleListener(new LoadMoreListener(this));

        pullListView.setOnScrollListener(new GameListScrollListener(this));

//                分类选项卡使用分类适配器
        if (tabType == 2) {
            // Only the adapter for the starting tab is created here.
            gameTypeAdapter = new GameTypeAdapter();
            pullListView.setAdapter(gameTypeAdapter);
        } else {
            gameAdapter = new GameAdapter();
            pullListView.setAdapter(gameAdapter);
        }
        // Highlights the starting tab in both strips before its first data request.
        selectTab(tabType);
//        加载数据
        loadData(tabType);
    }

    /**
     * 初始化轮播图
     */
    @SuppressLint("ResourceAsColor")
    private void initBanner() {
        bannerView = inflater.inflate(R.layout.banner_main, null);
//        存放轮播图内容的数组
        bannerImages = new ArrayList<>();
//        存放轮播图底部的小圆点
        dotViews = new ArrayList<>();
//        将5个点放到dotViews里
        dotViews.add(bannerView.findViewById(R.id.v_dot0));
        dotViews.add(bannerView.findViewById(R.id.v_dot1));
        dotViews.add(bannerView.findViewById(R.id.v_dot2));
        dotViews.add(bannerView.findViewById(R.id.v_dot3));
        dotViews.add(bannerView.findViewById(R.id.v_dot4));
        viewPager = (ViewPager) bannerView.findViewById(R.id.vp);
//        设置viewPager监听函数，底部小圆点变化和轮播都在此处
        viewPager.setOnPageChangeListener(new BannerPageListener());

//        请求轮播图数据
        GameApi.getFlashList(new FlashLoadHandler(this));

        // Shuts down any earlier scheduler so a repeated call does not leave two tasks advancing
        // the banner.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        // 每4秒切换一张轮播图
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // First advance after four seconds, then one every four seconds.
        scheduler.scheduleAtFixedRate(new BannerTask(), 4, 4, TimeUnit.SECONDS);
    }



    /**
     * Pages over flashes; each page is the view returned by instantiateItem, so isViewFromObject
     * is a plain identity check.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return flashes.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            LayoutInflater inflater = GameViewPagerFragment.this.inflater;
            View view = inflater.inflate(R.layout.image_litem, null);
            ImageView imageview = ((ImageView) view.findViewById(R.id.imageView1)); //banner对应的图片View
            imageview.setTag("flash");
            final FlashModel model = flashes.get(position);
            imageview.setOnClickListener(new FlashUrlClickListener(this, model));
            // The image is loaded by URL through the app-wide image cache into this ImageView.
            AppContext.imgcache.get(model.getImgurl(), imageview);
            ((ViewPager) container).addView(view);
            return view;

        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            return container == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * 初始化页面上的第二组选项卡
     */
    private void initSecondTabs(View view) {
        // Looks these up in the page layout passed in, unlike the header tabs from ll_tabs;
        // selectTab reads secondTabStrip, so this must run before initListView.
        secondTabsLayout = (LinearLayout) view.findViewById(R.id.ll_tabs2);
        secondTabStrip = (LinearLayout) view.findViewById(R.id.l2_tabss);
        secondTab1 = (TextView) view.findViewById(R.id.l2_btnTab1);
        secondTab2 = (TextView) view.findViewById(R.id.l2_btnTab2);
        secondTab3 = (TextView) view.findViewById(R.id.l2_btnTab3);
        secondTab4 = (TextView) view.findViewById(R.id.l2_btnTab4);

        /**
         * 如前4个tab方法
         */
        secondTab1.setOnClickListener(new GameAllTabResetListener(this));
        secondTab2.setOnClickListener(new GameNewTabResetListener(this));
        secondTab3.setOnClickListener(new GameTypeTabResetListener(this));
        secondTab4.setOnClickListener(new GameHotTabResetListener(this));
    }

    /**
     * Keeps the dot indicator and currentBanner in step with the page the ViewPager lands on,
     * whether by swipe or by BannerTask.
     */
    private class BannerPageListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot now drawn as focused, so only that one is reset on the next change.
         */
        private int currentDot = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded before the guard so auto-scroll continues from this page even when the dots
            // are left unchanged.
            currentBanner = position;
            // With five dots and five banners, positions 0 to 3 move the highlight and position 4
            // returns here.
            if (position >= flashes.size() - 1 || position >= dotViews.size() - 1) {
                return;
            }
            dotViews.get(currentDot).setBackgroundResource(R.drawable.dot_normal);
            dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
            currentDot = position;
        }
    }

    /**
     * Runs on the scheduler thread every four seconds and only posts a message, leaving the page
     * change to bannerHandler.
     */
    private class BannerTask implements Runnable {
        @Override
        public void run() {
            synchronized (viewPager) {
                // Wraps past the last image: with three images, 2 becomes (2 + 1) % 3 = 0.
                currentBanner = (currentBanner + 1) % bannerImages.size();
                bannerHandler.obtainMessage().sendToTarget();
            }
        }
    }
}
