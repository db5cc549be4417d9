/*
 * Shows one game's ranking list in a pull-to-refresh list. The day's cached ranks are read on a
 * background task, and the ranking is requested from the server only when that cache entry is
 * missing or empty. Views are bound first, then listeners, then the arguments and cache key, and
 * loading starts last, because loadData writes to the error layout that bindViews has just found.
 * Ranks from a cache hit are appended to rankList and refreshHandler gets a message; a server
 * reply goes to HonorsRankResponseHandler. A new load cancels the previous task, so at most one
 * cache read is kept.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.RankList;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserRank;
import com.zalnelin.jinwan.games.model.UserRankList;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.user.adapter.HonorsAdapter;
import com.zalnelin.jinwan.games.utils.HandlerUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HonorsFragment extends BaseFragment {

    PullToRefreshListView listView = null;
    EmptyLayout errorLayout;
    /**
     * Sent with every ranking request as a string, for example "1".
     */
    int page = 1;
    private String cacheKey;
    String gameId;
    HonorsAdapter adapter;
    /**
     * Cache hits append here with addAll, so entries from earlier loads stay in the list.
     */
    List<UserRank> rankList = new ArrayList<UserRank>();

    /**
     * The cache-reading task in flight, or null; loadRankCache cancels it before starting another.
     */
    private AsyncTask<String, Void, ListEntity> loadTask;

    /**
     * Receives the message sent after a cache hit; built with this fragment.
     */
    Handler refreshHandler = new HonorsHandler(this);

    @SuppressLint("NewApi")
    private void initArgs() {
        // The key carries the date as yyyyMMdd and then the game, so a cache written yesterday is
        // never read today; for example, game 103 on 5 March 2024 gives "game_Rank_Cache_20240305_103".
        this.cacheKey = "game_Rank_Cache_"
                + new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The arguments come from the hosting activity's intent extras under "BUNDLE_KEY_ARGS",
        // not from getArguments(). If that Bundle is missing, bundle is null and the next line
        // throws.
        Bundle bundle = (Bundle) getActivity().getIntent().getExtras()
                .get("BUNDLE_KEY_ARGS");

        gameId = bundle.getString("gameid");
        this.cacheKey += "_" + gameId;
        adapter = new HonorsAdapter(LayoutInflater.from(getActivity()),getActivity());
        // Loading starts only once cacheKey holds both the date and the game id.
        loadData();
    }

    private void bindViews(View view) {
        listView = (PullToRefreshListView) view
                .findViewById(R.id.mPullRefreshView);
        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        setupListeners();
        initArgs();
    }

    private void loadRankCache(String key) {
        // Cancelling first keeps one task reading the cache. AsyncTask does not call onPostExecute
        // for a cancelled task, so an older result cannot land after a newer one.
        cancelLoadTask();
        loadTask = new RankLoadTask(getActivity()).execute(key);
    }

    private void setupListeners() {
        // Only pulling up from the end of the list is enabled.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(new HonorsRankCopyListener(HonorsFragment.this));
        registerForContextMenu(listView);
        errorLayout.setOnLayoutClickListener(new HonorsRefreshClickListener(HonorsFragment.this));
    }

    final void loadData() {
        // Offline, nothing is loaded and only the network error is shown; tapping the error layout is
        // how a retry is started.
        boolean isNetwork = AppContext.instance().getNetwork();

        if (isNetwork) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadRankCache(cacheKey);
        } else {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }


    /**
     * Asks the server for this game's ranking page; the reply goes to HonorsRankResponseHandler,
     * not to the load task. getLoginInfo() must return a user here, or getUserid() throws.
     */
    private void requestRankList() {

        User user = AppContext.instance().getLoginInfo();
        UserApi.getGameRank(user.getUserid(), user.getUserkey(),
                this.gameId, "0",
                page+"", new HonorsRankResponseHandler(HonorsFragment.this));
    }

    @Override
    public void onClick(View v) {
        // Only the author-center id opens a URL; any other click is ignored.
        switch (v.getId()) {
            case R.id.ly_author:
                UiNavigator.showUrlRedirect(getActivity(), getString(R.string.author_center));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_honors, container,
                false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 读取当日排行缓存的异步任务
     */
    private class RankLoadTask extends AsyncTask<String, Void, ListEntity> {

        /**
         * Held weakly so a task that is still running does not keep the activity alive.
         */
        private WeakReference<Context> contextRef;

        private RankLoadTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        /**
         * Runs on the background thread. It reads the serialized cache entry stored under args[0]
         * and casts it to RankList; a missing entry gives null.
         */
        protected ListEntity loadRankList(String... args) {
            Serializable seri = CacheLoader.readObject(contextRef.get(), args[0]);
            ListEntity list = null;

            if (seri != null) {
                list = (RankList) seri;
            }

            return list;
        }

        // 缓存为空时再向服务器请求排行
        protected void onRankLoaded(ListEntity rankList) {
            super.onPostExecute(rankList);
            if (rankList != null) {
                RankList list = (RankList) rankList;
                // An entry that holds zero ranks counts as a miss, the same as no entry. For
                // example, an empty list cached earlier today still leads to a server request.
                if (list.getlist().size() > 0) {
                    HonorsFragment.this.rankList.addAll(((UserRankList) rankList)
                            .getlist());
                    // Tells refreshHandler that new ranks are in rankList.
                    HandlerUtils.sendMessage(0, 0, 0, null, refreshHandler);

                } else {
                    requestRankList();
                }

            } else {
                requestRankList();
            }
        }


        @Override
        protected ListEntity doInBackground(String... strings) {
            return loadRankList(strings);
        }

        @Override
        protected void onPostExecute(ListEntity rankList) {
            // Runs on the main thread, so both the server request and the handler message start
            // from the UI thread.
            onRankLoaded(rankList);
        }
    }

}
