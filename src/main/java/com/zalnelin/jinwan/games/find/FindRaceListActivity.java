/*
 * Shows a paged list of race items with pull-to-refresh and load-more when the last row is
 * visible. Each page comes from the network or from a disk cache under a key built from the page
 * number. A page is fetched only while online and when it is uncached or the load is forced.
 * Response JSON given to startParseTask is parsed on a background task, written to the cache and
 * shown; a failed parse falls back to the cached page, and a cache miss shows an error state. The
 * page and loadMode fields coordinate the steps: they are set before loadData and reset by
 * onLoadFinished.
 */
package com.zalnelin.jinwan.games.find;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.find.adapter.RaceAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Base;
import com.zalnelin.jinwan.games.model.CmsGameModel;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.RaceList;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class FindRaceListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	static final String TAG = FindRaceListActivity.class.getSimpleName();

	private PullToRefreshListView listView;
	private ListBaseAdapter adapter;
	

	EmptyLayout errorLayout;

	/**
	 * Only the latest cache read and parse are kept. Starting another one cancels the previous
	 * task first, so an older result cannot overwrite newer rows.
	 */
	private AsyncTask<String, Void, ListEntity> loadTask;
	private ParseResponseTask parseTask;

	private int typeId = 0; // 类别
	private String keyword = ""; // 关键词
	/**
	 * -1 means nothing is recorded. Otherwise it holds the overlay state saved in onDestroy, which
	 * initViews applies again.
	 */
	private int errorState = -1;

	/**
	 * The page number starts at 1. Refresh resets it to 1, and load-more increments it before
	 * loading.
	 */
	int page = 1; // 页码
	/**
	 * Used only to build the cache key; paging decisions use NetworkUtils.getPageSize().
	 */
	private int pageSize = 4;

	/**
	 * Load mode: 0 idle, 1 first page or refresh where rows are replaced, 2 next page where rows
	 * are appended.
	 */
	protected int loadMode = 0;
	
	private WebView webView = null;

	protected JsonHttpResponseHandler responseHandler = new RaceListResponseHandler(this);

	/**
	 * Cancels any parse still in flight before starting, so only the newest response reaches the
	 * list.
	 */
	void startParseTask(JSONObject response) {
		cancelParseTask();
		parseTask = new ParseResponseTask(response);
		parseTask.execute();
	}

	private void startCacheLoad(String cacheKey) {
		cancelLoadTask();
		loadTask = new LoadCacheTask(this).execute(cacheKey);
	}

	/**
	 * Built from the prefix, pageSize, page and network page size. With typeId 0 and page 3 this
	 * gives "newracelist_04_3_" followed by the network page size.
	 */
	final String cacheKey() {
		return new StringBuffer(getCacheKeyPrefix()).append(pageSize)
				.append("_").append(page).append("_")
				.append(NetworkUtils.getPageSize()).toString();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private void cancelParseTask() {
		if (parseTask != null) {
			parseTask.cancel(true);
			parseTask = null;
		}
	}

	// 解析缓存
	@SuppressWarnings("unchecked")
	protected ListEntity castEntity(Serializable cacheEntity) {
		return ((RaceList) cacheEntity);
	}

	//解析数据
	protected ListEntity parseEntity(JSONObject response) throws Exception {
		RaceList list = RaceList.parse(response);
			
		return list;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initViews();// 初始化控件和设置监听器
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 in mode 1 clears the old rows on display. force bypasses the cache
		// whenever the network is available.
		page 	 = 1;
		loadMode = 1;
		loadData(true);
	}


	//显示数据
	protected void showEntityList(List<?> data) {
		
		//如果是刷新，先清除原数据
		if (loadMode == 1) {
			adapter.clear();
		}
		//添加新数据
		adapter.addData(data);
		
		//如果是第一次访问，返回为空
		errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		// An empty refresh switches to the no-data overlay without touching the adapter state. A
		// page with fewer rows than NetworkUtils.getPageSize() ends paging with STATE_NO_MORE, so
		// an empty next page ends it too. A full page sets STATE_LOAD_MORE.
		if (data.size() == 0 && loadMode == 1) {
			errorLayout.setErrorType(EmptyLayout.NODATA);
			
		} else if (data.size() < NetworkUtils.getPageSize()) {
			if (loadMode == 1) {
				adapter.setState(ListBaseAdapter.STATE_NO_MORE);
			}else{
				adapter.setState(ListBaseAdapter.STATE_NO_MORE);
			}
		} else {
			//还可以加载更多
			adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
		}
	
	}


	/**
	 * Without network this always falls back to the cache for the current key, even if nothing is
	 * stored, and that leads to onLoadError. Online, a cached key is served from disk unless force
	 * is true.
	 */
	protected void loadData(boolean force) {
		String key = cacheKey();
		if (NetworkUtils.isNetworkAvailable()
				&& (!CacheLoader.exists(this, key) || force)) {
			requestRemote();
		} else {
			startCacheLoad(key);
		}
	}

	@Override
	public void onLastItemVisible() {
		// The load-more guard: a new page is requested only while idle and while the footer allows
		// more, so scrolling cannot start overlapping loads.
		if (loadMode == 0 &&
			adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
			
			//页码加1
			page++;
			// Mode 2 makes showEntityList append rows instead of replacing them.
			loadMode = 2;
			loadData(false);
			
		}
	}

	/**
	 * reason may be null after a cache miss. The choice of view depends on whether the failed load
	 * was page 1.
	 */
	protected void onLoadError(String reason) {
		LogUtils.log(TAG, "executeOnLoadDataError");

		if (reason != null) {
			LogUtils.log(TAG, reason);
		}
		
		// A failed first page shows the reconnect screen; a later page the footer retry.
		if (page == 1) {
			//第一次加载错误，显示错误界面设置为重连
			errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			
		} else {
			//底部加载错误，显示重试
			errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			adapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
			adapter.notifyDataSetChanged();
		}
	
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_race;
	}

	protected void initViews() {
		// The web view gets its client from UiNavigator before the list is set up.
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(UiNavigator.newWebViewClient());
	
		errorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		errorLayout.setOnLayoutClickListener(new RaceListRetryClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);

		// A non-null adapter keeps its rows, so it is reattached and the overlay hidden without a
		// reload.
		if (adapter != null) {
			listView.setAdapter(adapter);
			errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		} else {
			adapter = createAdapter();
			listView.setAdapter(adapter);
			
			// Auto-load starts page 1 in mode 1 behind the loading overlay. force is false, so a
			// cached first page is shown without a request.
			if (isAutoLoadEnabled()) {
				page 	 = 1;
				loadMode = 1;
				errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				loadData(false);
			} else {
				errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}
		}
		
		if (errorState != -1) {
			errorLayout.setErrorType(errorState);
		}
	}

	// 配置adapter
	protected ListBaseAdapter createAdapter() {
		return new RaceAdapter();
	}

	// 自动加载
	protected boolean isAutoLoadEnabled() {
		return true;
	}

	// 缓存key
	protected String getCacheKeyPrefix() {
		return "newracelist_"+typeId;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.find_race);
	}

	@Override
	public void onDestroy() {
		// The overlay state is saved for initViews. Both tasks are cancelled so that neither runs
		// onPostExecute against a destroyed activity.
		errorState = errorLayout.getErrorState();
		cancelLoadTask();
		cancelParseTask();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list position is one more than the adapter index: position 1 maps to item 0, cast to
		// CmsGameModel.
		CmsGameModel model = (CmsGameModel) adapter.getItem(position - 1);
	    
		String contentid = "http://www.games-site.example/Inform/"+model.getContentpageid()+"/";

		// The page for the item's content page id is opened in a web view using the application
		// context.
		UiNavigator.openWebView(AppContext.context(), contentid);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}
	
	protected void requestRemote() {
		User loginUser = AppContext.instance().getLoginInfo();
        // Requests the current page of the active list with the logged-in user's id and key;
        // responseHandler receives the reply.
        GameApi.getActiveList(loginUser.getUserid(), loginUser.getUserkey(), page, responseHandler);
	}
	
    @SuppressWarnings("unchecked")
	class ParseResponseTask extends AsyncTask<Void, Void, String> {

		private JSONObject response;
		private List<?> parsedList;
		private boolean failed;

        public ParseResponseTask(JSONObject response) {
            this.response = response;
        }

        @Override
        protected String doInBackground(Void... params) {
        	
            try {
                // Parsing runs off the main thread. Any exception, including a null list reaching
                // getList, sets failed and leaves parsedList null.
                ListEntity list = parseEntity(response);
            	if (list instanceof Base) {
            		((Base)list).getNotice();
            	}
                // The page is saved under cacheKey() as it reads now, before the rows are handed
                // to the main thread.
                new SaveCacheTask(FindRaceListActivity.this, list, cacheKey()).execute();
                parsedList = list.getList();
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String notice) {
            super.onPostExecute(notice);

            // A failed parse falls back to the cached copy of the same page. The cache task
            // finishes the load itself, so onLoadFinished is only called on success.
            if (failed) {
            	startCacheLoad(cacheKey());
            } else {
            	showEntityList(parsedList);
                onLoadFinished();
            }
        }
    }
    
    /**
     * Ends the pull-to-refresh spinner and sets loadMode to 0, which allows the next load-more.
     */
    protected void onLoadFinished() {
    	listView.onRefreshComplete();
    	loadMode = 0;
    }
    

    protected void onLoadStarted() {
	}

	
    private class LoadCacheTask extends AsyncTask<String, Void, ListEntity> {

        private WeakReference<Context> contextRef;

        private LoadCacheTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected ListEntity doInBackground(String... cacheKey) {
            Serializable cacheEntity = CacheLoader.readObject(contextRef.get(), cacheKey[0]);
            // A missing cache entry returns null, and onPostExecute reports it through
            // onLoadError.
            return cacheEntity == null ? null : castEntity(cacheEntity);
        }

        @Override
        protected void onPostExecute(ListEntity data) {
            super.onPostExecute(data);
            if (data != null) {
            	showEntityList(data.getList());
            } else {
                onLoadError(null);
            }
            // Called whether or not data was found, so the spinner always stops and loadMode
            // always returns to idle.
            onLoadFinished();
        }
    }
    
    
    /**
     * Writes one parsed page to disk under the key it was given, on a background thread.
     */
    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> contextRef;
        private Serializable entity;
        private String cacheKey;

        private SaveCacheTask(Context context, Serializable entity, String key) {
            contextRef = new WeakReference<Context>(context);
            this.entity = entity;
            this.cacheKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            CacheLoader.saveObject(contextRef.get(), entity, cacheKey);
            return null;
        }
    }
}
