/*
 * Fills a pull-to-refresh list page by page from the network or a disk cache, and loads the first
 * page on its own. loadData chooses the source: with a connection and either a forced refresh or
 * no cached page it calls the requestData hook, else TypeSearchTask reads the cached page. Replies
 * given to responseHandler are parsed by TypeJsonTask, saved by TypeCacheTask under the current
 * cache key and shown by showList; a failed reply or parse falls back to the cache. state marks
 * the load in progress: 1 for a first page or refresh, 2 for a next page, 0 once onLoadFinished
 * runs.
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
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.model.Base;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply createAdapter and the parseJson, parseEntity, requestData and getSearchKey
 * hooks; getCacheKey needs a non-null search key.
 */
public abstract class BaseSearchTypeListFragment extends BaseTabFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	protected EmptyLayout emptyLayout;
    protected PullToRefreshListView listView;
    protected ListBaseAdapter adapter;
    
    protected int errorState = -1;
    protected int page = 1;
    /** page of the search that is shown; 1 is the first */
    protected int pageIndex = 1;
    /**
     * A bundle without BUNDLE_KEY_CATALOG sets this to 0 in onCreate; 4 stays only when there are
     * no arguments.
     */
    protected int catalog = 4;
    
    private AsyncTask<String, Void, ListEntity> searchTask;
    private TypeJsonTask loadTask;
    
	/**
	 * Callbacks check isAdded so a late reply changes nothing; with state 1 the
	 * onRefreshNetworkSuccess hook runs before parsing, and a failed request reads the cached page
	 * for the same key.
	 */
	protected JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if (isAdded()) {
				if (state == 1) {
					onRefreshNetworkSuccess();
				}
		        startJsonLoad(response);
			}
		}
		@Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (isAdded()) {
            	startSearch(getCacheKey());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {}

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            if (isAdded()) {
                startSearch(getCacheKey());
            }
        }
	};
	
	/**
	 * Cancelling first means only the newest read shows, because a cancelled AsyncTask skips
	 * onPostExecute; startJsonLoad does the same for parsing.
	 */
	private void startSearch(String key) {
        cancelSearch();
        searchTask = new TypeSearchTask(getActivity()).execute(key);
    }
    
    private void startJsonLoad(JSONObject json) {
        cancelJsonLoad();
        loadTask = new TypeJsonTask(json);
        loadTask.execute();
    }
    
    /**
     * Search key "K", catalog 4, page 3 and a page size of 20 give "K4_3_20".
     */
    final String getCacheKey() {
        return new StringBuffer(getSearchKey()).append(catalog).append("_").append(page).append("_")
                .append(NetworkUtils.getPageSize()).toString();
    }
    
    private void cancelSearch() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }
    
    private void cancelJsonLoad() {
        if (loadTask !=  null) {
            loadTask.cancel(true);
            loadTask =  null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            catalog = args.getInt("BUNDLE_KEY_CATALOG");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }
    
    /**
     * Saves the overlay state for initView to restore, since the adapter and this field outlive
     * the view.
     */
    @Override
    public void onDestroyView() {
        errorState = emptyLayout.getErrorState();
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        cancelSearch();
        cancelJsonLoad();
        super.onDestroy();
    }
    
    protected ListEntity parseEntity(Serializable serializable) {
        return null;
    }
    
    /**
     * Runs in the background; throwing, or returning null so that getList throws, counts as a
     * failed reply and the cache is read instead.
     */
    protected ListEntity parseJson(JSONObject json) throws Exception {
        return null;
    }
    
    protected int getLayoutId() {
        return R.layout.fragment_search_type_pull_refresh_listview;
    }
    
    /**
     * Only a first creation with auto-load starts loading; loadData(false) then prefers a cached
     * page. A rebuilt view reuses the adapter, and the saved errorState, applied last, overrides
     * both branches.
     */
    protected void initView(View view) {
    	//emptyLayout & listView
    	emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new TypeRefreshClickListener(this));
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        
        
        if (adapter != null) {
            listView.setAdapter(adapter);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter = createAdapter();
            listView.setAdapter(adapter);
            if (isAutoLoad()) {
            	page =1 ;
            	// state 1 makes showList clear old rows; the loading layout shows meanwhile.
            	state = 1;
            	emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            	loadData(false);
            	
            } else {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        if (errorState != -1) {
            emptyLayout.setErrorType(errorState);
        }
    }
    
    protected boolean isAutoLoad() {
        return true;
    }
	/**
	 * Back to page 1 with state 1 so showList clears the old rows; refresh=true makes loadData
	 * skip the cache whenever a connection exists.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		state = 1;
        loadData(true);
	}

	/**
	 * On page 1 there are no rows to keep, so the error covers the screen; on a later page, such
	 * as 3, the rows stay and only the adapter footer shows STATE_NETWORK_ERROR.
	 */
	protected void showError(String error) {
        if (page == 1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            adapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
            adapter.notifyDataSetChanged();
        }
    }
    
    protected void showList(List<?> list) {
    	if(state == 1) adapter.clear();
		adapter.addData(list);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // With a page size of 20: 0 rows on a refresh show NODATA, fewer than 20 otherwise give
        // STATE_NO_MORE, and 20 give STATE_LOAD_MORE, the only state that lets onLastItemVisible
        // load more.
        if (list.size() == 0 && state == 1) {
        	emptyLayout.setErrorType(EmptyLayout.NODATA);
        }else if (list.size() < NetworkUtils.getPageSize()) {
            if (state == 1) {
                adapter.setState(ListBaseAdapter.STATE_NO_MORE);
            } else {
                adapter.setState(ListBaseAdapter.STATE_NO_MORE);
            }
        } else {
            adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
    }
    
    /**
     * With internet and either no cached page or a forced refresh, requestData is called (the
     * subclass hook); otherwise the cached page is read. Without internet the cache is always
     * tried.
     */
    protected void loadData(boolean refresh) {
        String key = getCacheKey();
        // For example, scrolling to page 2 online requests the network only if no page-2 entry is
        // cached; a pull always requests it.
        if (NetworkUtils.isNetworkAvailable() && (!CacheLoader.exists(getActivity(), key) || refresh)) {
            requestData();
        } else {
            startSearch(key);
        }
    }
    
    
    protected void requestData() {}
    
    protected void onRefreshNetworkSuccess() {}

    /** The first page of a search replaces the rows shown before it. */
    protected void onFirstPageLoaded() {
        adapter.clear();
    }
    
    /**
     * Runs after every shown result or error; state 0 reopens onLastItemVisible.
     */
    protected void onLoadFinished() {
        listView.onRefreshComplete();
        state = 0;
    }
    
    protected abstract ListBaseAdapter createAdapter();
    
	protected String getSearchKey() {
        return null;
    }

	/**
	 * After a full page 1, reaching the end loads page 2. state 2 makes further end events do
	 * nothing until onLoadFinished resets it, so one scroll cannot queue several pages.
	 */
	@Override
	public void onLastItemVisible() {//滚屏至底部,加载数据
		 //判断是否能够进行滚动加载
	     if (state == 0 && adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
	           page ++;
	           state = 2;
	           loadData(false);
	     }
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
    /**
     * Any exception while parsing, including getList on a null entity, sets failed, and
     * onPostExecute reads the cache for the same key instead of showing rows.
     */
    class TypeJsonTask extends AsyncTask<Void, Void, String> {
        private JSONObject json;
        private List<?> list;
        private boolean failed;
        
        public TypeJsonTask(JSONObject json) {
            this.json = json;
        }
        
        @Override
        protected String doInBackground(Void... params) {
            try {
                ListEntity entity = parseJson(json);
                if (entity instanceof Base) {
                    ((Base) entity).getNotice();
                }
                // Saves the parsed entity under the key for the current page, so later loads
                // offline or without a forced refresh can read it.
                new TypeCacheTask(getActivity(), entity, getCacheKey()).execute();
                list = entity.getList();
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (failed) {
                startSearch(getCacheKey());
            } else {
                showList(list);
                onLoadFinished();
            }
        }
    }
    
    /**
     * Holds the context weakly so a pending read does not keep the Activity alive; no page or a
     * null parse shows the error, and onLoadFinished runs in both cases.
     */
    private class TypeSearchTask extends AsyncTask<String, Void, ListEntity> {
    	private WeakReference<Context> contextRef;
        
        private TypeSearchTask(Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }
        
        @Override
        protected ListEntity doInBackground(String... args) {
            Serializable serializable = CacheLoader.readObject(contextRef.get(), args[0]);
            if (serializable == null) {
                return null;
            } else {
                return parseEntity(serializable);
            }
        }

        @Override
        protected void onPostExecute(ListEntity entity) {
            super.onPostExecute(entity);
            if (entity !=  null)  {
                showList(entity.getList());
            } else {
                showError(null);
            }
            onLoadFinished();
        }
    }
    
    /**
     * Writes one entity to the cache in the background; it has no onPostExecute, so nothing on
     * screen waits for the write.
     */
    private class TypeCacheTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Context> contextRef;
        private Serializable entity;
        private String key;
        
        private TypeCacheTask(Context context, Serializable entity, String key) {
            this.contextRef = new WeakReference<Context>(context);
            this.entity = entity;
            this.key = key;
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            CacheLoader.saveObject(contextRef.get(), entity, key);
            return null;
        }
    }
}
