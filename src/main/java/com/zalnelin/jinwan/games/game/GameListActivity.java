/*
 * Shows a paged, pull-to-refresh list of games for one type id read from the intent. loadData
 * picks the source: the network through ListResponseHandler, or the disk cache through
 * CachedListLoadTask. ListParseTask parses a network reply off the UI thread, saves the parsed
 * page to the cache, and falls back to the cache on a parse error. Every path ends in showResult
 * or showLoadError and then onLoadFinished, which resets loadMode to 0 so the next
 * scroll-triggered page load can start.
 */
package com.zalnelin.jinwan.games.game;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameAdapter;
import com.zalnelin.jinwan.games.model.Base;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.GamesList;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class GameListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {


    /**
     * At most one parse runs at a time; startParseTask cancels the previous task before replacing
     * it.
     */
    private ListParseTask parseTask;
    EmptyLayout emptyLayout;
    private ListBaseAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Follows the same single-task rule as parseTask, kept by loadFromCache.
     */
    private AsyncTask<String, Void, ListEntity> cacheTask;
    private int typeId = 0;
    private String typeName = "";
    /**
     * Error state captured in onDestroy and reapplied by initViews; -1 means nothing was saved.
     */
    private int savedErrorState = -1;
    /**
     * 1-based page number; it is reset to 1 on refresh or retry and raised by one for each scroll
     * load.
     */
    int page = 1;
    /**
     * Used only as part of cacheKey; requests go by typeId and page.
     */
    private int pageSize = 4;
    /**
     * 0 means idle, 1 a first load or refresh that replaces the list, 2 a load-more that appends.
     */
    protected int loadMode = 0;
    protected JsonHttpResponseHandler responseHandler = new ListResponseHandler(this);

    /**
     * Cancelling with true means the replaced task's onPostExecute does not run, so an older reply
     * cannot overwrite a newer one.
     */
    void startParseTask(JSONObject response) {
        cancelParseTask();
        this.parseTask = new ListParseTask(response);
        this.parseTask.execute();
    }

    void loadFromCache(String cacheKey) {
        cancelCacheTask();
        this.cacheTask = new CachedListLoadTask(this).execute(cacheKey);
    }

    /**
     * Builds the key for the current page from cachePrefix, pageSize, page and the shared page
     * size; for typeId 3, page 2 and a shared page size of 10 it is gamelist_34_2_10.
     */
    final String cacheKey() {
        return new StringBuffer(cachePrefix()).append(this.pageSize).append("_").append(this.page).append("_").append(NetworkUtils.getPageSize()).toString();
    }

    private void cancelCacheTask() {
        if (this.cacheTask != null) {
            this.cacheTask.cancel(true);
            this.cacheTask = null;
        }
    }

    private void cancelParseTask() {
        if (this.parseTask != null) {
            this.parseTask.cancel(true);
            this.parseTask = null;
        }
    }

    /**
     * Overridable conversion of a cached object back to a list; this class expects a GamesList.
     */
    protected ListEntity toListEntity(Serializable data) {
        return (GamesList) data;
    }

    /**
     * Overridable parse of a network reply, called by ListParseTask off the UI thread.
     */
    protected ListEntity parseListEntity(JSONObject response) throws Exception {
        return GamesList.parse(response);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initViews();
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh restarts from the first page and forces the network whenever one is available.
        this.page = 1;
        this.loadMode = 1;
        loadData(true);
    }


    /**
     * In refresh mode the adapter is cleared first so the result replaces the list; in load-more
     * mode the result is appended. An empty refresh shows the no-data layout, a page shorter than
     * NetworkUtils.getPageSize() ends paging, and a full page allows another load; with a page
     * size of 10, for example, 4 items give STATE_NO_MORE and 10 give STATE_LOAD_MORE.
     */
    protected void showResult(List<?> datas) {
        if (this.loadMode == 1) {
            this.adapter.clear();
        }
        this.adapter.addData(datas);
        this.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (datas.size() == 0 && this.loadMode == 1) {
            this.emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else if (datas.size() < NetworkUtils.getPageSize()) {
            if (this.loadMode == 1) {
                this.adapter.setState(ListBaseAdapter.STATE_NO_MORE);
            } else {
                this.adapter.setState(ListBaseAdapter.STATE_NO_MORE);
            }
        } else {
            this.adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
    }

    // Uses the network when available, unless a valid cache exists and no reload is forced
    protected void loadData(boolean isForce) {
        String key = cacheKey();
        // Offline, the cache is tried even when a reload is forced; if that read gives null,
        // showLoadError follows.
        if (!NetworkUtils.isNetworkAvailable() || (CacheLoader.exists(this, key) && !isForce)) {
            loadFromCache(key);
        } else {
            requestNetwork();
        }
    }

    @Override
    public void onLastItemVisible() {
        // Only one load at a time: loadMode must be back at 0 (set by onLoadFinished) and the
        // adapter must be in STATE_LOAD_MORE, meaning more pages may exist.
        if (this.loadMode == 0 && this.adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
            this.page++;
            // Setting loadMode to 2 blocks further triggers until onLoadFinished, and it keeps
            // showResult from clearing the list.
            this.loadMode = 2;
            // Not forced, so a cached copy of this page is used when it exists.
            loadData(false);
        }
    }

    /**
     * page is set to 1 on every reload and only grows, so the first branch is never taken by the
     * shown code; errors always go to the list footer.
     */
    protected void showLoadError(String detail) {
        if (this.page == 0) {
            this.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            this.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            this.adapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_games;
    }

    /**
     * Reuses an existing adapter without reloading. Otherwise it creates one and, if
     * shouldLoadOnStart allows, shows the loading layout and loads page 1 in refresh mode.
     */
    protected void initViews() {
        this.emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        this.emptyLayout.setOnLayoutClickListener(new RetryClickListener(this));
        this.listView = (PullToRefreshListView) findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLastItemVisibleListener(this);
        if (this.adapter != null) {
            this.listView.setAdapter(this.adapter);
            this.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            this.adapter = createAdapter();
            this.listView.setAdapter(this.adapter);
            if (shouldLoadOnStart()) {
                this.page = 1;
                this.loadMode = 1;
                this.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData(false);
            } else {
                this.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // Restores the error layout saved by onDestroy, overriding the state set above.
        if (this.savedErrorState != -1) {
            this.emptyLayout.setErrorType(this.savedErrorState);
        }
    }

    protected ListBaseAdapter createAdapter() {
        return new GameAdapter();
    }

    /**
     * Returning false leaves the list empty until the user refreshes.
     */
    protected boolean shouldLoadOnStart() {
        return true;
    }

    /**
     * Includes typeId so each game type has its own cache entries.
     */
    protected String cachePrefix() {
        return "gamelist_" + this.typeId;
    }


    @Override
    protected int getTitleResId() {
        return 0;
    }

    /**
     * Besides giving the title, this stores typeId and typeName from the intent extras;
     * requestNetwork and cachePrefix read typeId, so the first load uses the extras only if this
     * runs before initViews.
     */
    @Override
    protected String getTitleText() {
        Intent intent = getIntent();
        if (intent != null) {
            this.typeId = intent.getExtras().getInt("typeid");
            this.typeName = intent.getExtras().getString("typename");
        }
        return this.typeName;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Saved before teardown so initViews can restore it if this instance is set up again.
        this.savedErrorState = this.emptyLayout.getErrorState();
        cancelCacheTask();
        cancelParseTask();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list reports positions one ahead of adapter indexes here, hence the minus one.
        GameModel gameModel = (GameModel) this.adapter.getItem(position - 1);
        if (gameModel != null) {
            UiNavigator.openGameDetail(view.getContext(), gameModel);
        }
    }

    protected void requestNetwork() {
        // The reply arrives in ListResponseHandler, which either parses it or falls back to the
        // cache.
        GameApi.getGameList(this.typeId, this.page, this.responseHandler);
    }

    protected void onRefreshStart() {
    }

    /**
     * Ends the pull-to-refresh animation and returns to idle so onLastItemVisible can load again.
     */
    protected void onLoadFinished() {
        this.listView.onRefreshComplete();
        this.loadMode = 0;
    }

    /**
     * Parses a network reply in the background and applies it on the UI thread; data and failed
     * carry the outcome from one thread to the other.
     */
    class ListParseTask extends AsyncTask<Void, Void, String> {

        private List<?> data;
        private JSONObject json;
        private boolean failed;

        public ListParseTask(JSONObject json) {
            this.json = json;
        }

        protected String parseInBackground(Void... params) {
            try {
                ListEntity entity = parseListEntity(this.json);
                if (entity instanceof Base) {
                    ((Base) entity).getNotice();
                }
                // A separate task writes the parsed page to the cache under the current key before
                // the list is extracted.
                new CacheSaveTask(GameListActivity.this, entity, cacheKey()).execute();
                this.data = entity.getList();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed parse leaves data unset; onParsed then reads this page from the cache
                // instead.
                this.failed = true;
            }
            return null;
        }

        protected void onParsed(String notice) {
            super.onPostExecute(notice);
            if (this.failed) {
                loadFromCache(cacheKey());
                return;
            }
            showResult(this.data);
            onLoadFinished();
        }

        @Override
        protected String doInBackground(Void... params) {
            return parseInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onParsed(result);
        }

    }

    /**
     * Writes one parsed page to the cache; the context is held weakly so the task does not keep
     * the activity alive.
     */
    private class CacheSaveTask extends AsyncTask<Void, Void, Void> {

        private String cacheKey;
        private WeakReference<Context> contextRef;
        private Serializable entity;

        private CacheSaveTask(Context context, Serializable entity, String cacheKey) {
            this.contextRef = new WeakReference<>(context);
            this.entity = entity;
            this.cacheKey = cacheKey;
        }

        protected Void saveCacheInBackground(Void... params) {
            CacheLoader.saveObject(this.contextRef.get(), this.entity, this.cacheKey);
            return null;
        }


        @Override
        protected Void doInBackground(Void... params) {
            return saveCacheInBackground(params);
        }

    }

    /**
     * Reads the page stored under the given key and converts it with toListEntity; a null read
     * yields null, which onPostLoad turns into the network-error adapter state.
     */
    private class CachedListLoadTask extends AsyncTask<String, Void, ListEntity> {

        private WeakReference<Context> contextRef;

        private CachedListLoadTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        protected ListEntity loadInBackground(String... params) {
            Serializable readObject = CacheLoader.readObject(this.contextRef.get(), params[0]);
            if (readObject == null) {
                return null;
            }
            return toListEntity(readObject);
        }

        protected void onPostLoad(ListEntity entity) {
            super.onPostExecute(entity);
            if (entity != null) {
                showResult(entity.getList());
            } else {
                showLoadError(null);
            }
            // Called on both outcomes so loadMode returns to 0 and the refresh animation stops.
            onLoadFinished();
        }


        @Override
        protected ListEntity doInBackground(String... params) {
            return loadInBackground(params);
        }

        @Override
        protected void onPostExecute(ListEntity result) {
            onPostLoad(result);
        }

    }
}
