/*
 * Drives paging and the list's display for list fragments. A load either calls requestData or
 * reads the cached page in a background task, and startJsonLoad parses a server reply, saves it
 * under the prefix plus page number and shows it. The inherited state field allows one load at a
 * time: 1 while refreshing, 2 while fetching the next page and 0 when idle, reset in
 * onLoadFinished. When the first page fails, the error layout is shown; when a later page fails,
 * page is rolled back and the footer marks a network error.
 */
package com.zalnelin.jinwan.games.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * A pull-to-refresh list: subclasses ask for a page (requestData with page and responseHandler),
 * parse the reply (parseList) and the cached copy (readCachedList). Each page is cached under
 * getCacheKey() and shown from the cache when the network fails.
 */
public abstract class BaseListFragment extends BaseTabFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    protected EmptyLayout emptyLayout;
    protected PullToRefreshListView listView;
    protected ListBaseAdapter adapter;
    /**
     * A 1-based page number that is also part of the cache key.
     */
    protected int page = 1;
    /**
     * Subclasses pass this handler to their requests; it holds a reference to this fragment.
     */
    protected JsonHttpResponseHandler responseHandler = new ListResponseHandler(this);
    /**
     * Only one background task is kept, and starting a new one cancels the previous one.
     */
    private AsyncTask<?, ?, ?> task;

    protected abstract ListBaseAdapter createAdapter();

    protected abstract ListEntity parseList(JSONObject data) throws Exception;

    protected abstract ListEntity readCachedList(Serializable seri);

    protected abstract String getCacheKeyPrefix();

    protected abstract void requestData();

    final String getCacheKey() {
        // For example, prefix "news_" and page 3 give "news_3", so each page has its own cache
        // entry.
        return getCacheKeyPrefix() + page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pull_refresh_listview, container, false);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new RetryClickListener(this));
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        // The adapter outlives a rebuilt view, so only the first creation loads; later ones rebind
        // it and hide the empty layout.
        if (adapter == null) {
            adapter = createAdapter();
            listView.setAdapter(adapter);
            // Marks the first load as a refresh so that showList clears the list instead of
            // appending.
            state = 1;
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(false);
        } else {
            listView.setAdapter(adapter);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (task != null) {
            // Cancelling keeps a pending cache read or parse from calling back into a destroyed
            // fragment.
            task.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Asks the server when there is a network and the page is not cached (or a refresh wants it
     * anew); otherwise shows the cached page.
     */
    protected void loadData(boolean refresh) {
        // With no network, or with the page already cached and no refresh asked, the cache is
        // read; a refresh with a network always asks the server.
        if (NetworkUtils.isNetworkAvailable() && (refresh || !CacheLoader.exists(getActivity(), getCacheKey()))) {
            requestData();
        } else {
            startSearch(getCacheKey());
        }
    }

    /** A refresh got its answer from the server; subclasses may act on it. */
    protected void onRefreshNetworkSuccess() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored while a load runs, so a refresh and a next-page load never overlap.
        if (state != 0) {
            return;
        }
        // Restarts from page 1, and passing true skips the cache check.
        page = 1;
        state = 1;
        loadData(true);
    }

    @Override
    public void onLastItemVisible() {
        // Loads more only when idle and when the adapter is in the load-more state, which showList
        // sets after a full page.
        if (state == 0 && adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
            // The page advances before loading, and showError steps it back on failure.
            page++;
            state = 2;
            loadData(false);
        }
    }

    /** Reads the cached page off the main thread. */
    void startSearch(String key) {
        cancelTask();
        // The key is taken from the page at call time.
        task = new CacheTask(getActivity()).execute(key);
    }

    /** Parses the server's page off the main thread and caches it; a bad page falls back to the cache. */
    void startJsonLoad(JSONObject json) {
        cancelTask();
        // The key is fixed now, so a later page change does not alter where this result is cached.
        task = new JsonTask(getActivity(), getCacheKey()).execute(json);
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private void showList(List<?> list) {
        if (state == 1) {
            // A refresh replaces the rows, while a next-page load appends to them.
            adapter.clear();
        }
        adapter.addData(list);
        // The type depends on the adapter's total row count, not on this page alone.
        emptyLayout.setErrorType(adapter.getDataSize() == 0 ? 3 : 4);
        // A short page ends paging: with a page size of 20, 13 items give no-more, while 20 items
        // leave load-more on.
        adapter.setState(list.size() < NetworkUtils.getPageSize() ? ListBaseAdapter.STATE_NO_MORE
                : ListBaseAdapter.STATE_LOAD_MORE);
        onLoadFinished();
    }

    private void showError() {
        // A failure on the first page shows the full error layout; on later pages the rows already
        // shown stay.
        if (page == 1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            // Undoes the increment from onLastItemVisible, so the next try asks for the same page.
            page--;
            adapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
        }
        onLoadFinished();
    }

    private void onLoadFinished() {
        // Runs after every load, success or failure, to end the pull indicator and set state back
        // to idle.
        listView.onRefreshComplete();
        state = 0;
    }

    private class CacheTask extends AsyncTask<String, Void, ListEntity> {
        private final Context context;

        CacheTask(Context context) {
            // Keeps the application context, so the task holds no reference to the activity.
            this.context = context.getApplicationContext();
        }

        @Override
        protected ListEntity doInBackground(String... keys) {
            Serializable seri = CacheLoader.readObject(context, keys[0]);
            // A missing entry yields null, which onPostExecute shows as an error.
            return seri == null ? null : readCachedList(seri);
        }

        @Override
        protected void onPostExecute(ListEntity entity) {
            // The fragment may have been detached while the task ran, and then nothing is touched.
            if (!isAdded()) {
                return;
            }
            if (entity == null) {
                showError();
            } else {
                showList(entity.getList());
            }
        }
    }

    private class JsonTask extends AsyncTask<JSONObject, Void, ListEntity> {
        private final Context context;
        private final String key;

        JsonTask(Context context, String key) {
            this.context = context.getApplicationContext();
            this.key = key;
        }

        @Override
        protected ListEntity doInBackground(JSONObject... json) {
            try {
                ListEntity entity = parseList(json[0]);
                // The page is cached only after a successful parse; an exception from parsing or
                // saving gives null.
                CacheLoader.saveObject(context, entity, key);
                return entity;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ListEntity entity) {
            if (!isAdded()) {
                return;
            }
            if (entity == null) {
                // A bad reply falls back to the cached copy of the same page, which shows an error
                // when there is none.
                startSearch(key);
            } else {
                showList(entity.getList());
            }
        }
    }
}
