/*
 * Shows search results in a pull-to-refresh list, filled either from a network JSON reply or from
 * a page cached on disk. responseHandler hands a successful reply to ListJsonTask, which parses it
 * in the background with parseJson and then calls showList and onLoadFinished. A failed reply or
 * parse falls back to ListSearchTask, which reads the page stored under getCacheKey and converts
 * it with parseEntity, or calls showError when none is found. page and catalog choose the cache
 * key, and state 1 makes showList replace the old rows instead of appending.
 */
package com.zalnelin.jinwan.games.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Base;
import com.zalnelin.jinwan.games.model.ListEntity;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.CharacterParser;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.UserSortComparator;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply createAdapter, parseJson, parseEntity and a non-null getSearchKey; initView
 * and getCacheKey call it directly, and new StringBuffer(null) throws NullPointerException.
 */
@SuppressLint("DefaultLocale")
public abstract class BaseSearchListFragment extends BaseTabFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	protected EmptyLayout emptyLayout;
    protected PullToRefreshListView listView;
    protected ListBaseAdapter adapter;
    protected EditText searchEdit;
    private CharacterParser characterParser;
    private UserSortComparator pinyinComparator;
    
    /**
     * Overlay state saved by onDestroyView; -1 means none was saved, otherwise initView puts it
     * back on the rebuilt layout.
     */
    protected int errorState = -1;
    protected int page = 1;
    /** page of the search that is shown; 1 is the first */
    protected int pageIndex = 1;
    /**
     * Overwritten in onCreate whenever arguments exist; a bundle without BUNDLE_KEY_CATALOG gives
     * 0, not 4.
     */
    protected int catalog = 4;
    
    /**
     * The running cache read and parse are kept so the next start or onDestroy can cancel them.
     */
    private AsyncTask<String, Void, ListEntity> searchTask;
    private ListJsonTask loadTask;
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	String key = getCacheKey();
        	CacheLoader.exists(getActivity(), key);
        	loadData(false);
        }
    };
	/**
	 * Each callback checks isAdded, so a reply arriving after detach changes nothing. On success
	 * with state 1 the onRefreshNetworkSuccess hook runs before parsing; a failed request reads
	 * the cached page for the same key.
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
	 * Gives each User the upper-cased first letter of its nickname's pinyin if that is A to Z,
	 * else "#": a spelling "wang" gives "W", one starting with "3" gives "#". Every element must
	 * be a User or the cast throws; the same objects are changed and gathered into a new list.
	 */
	@SuppressLint("DefaultLocale")
    private List<User> assignSortLetters(List<?> mFriendList) {
		List<User> friendList = new ArrayList<User>();
        for (int i = 0; i < mFriendList.size(); i++) {
            User friend = (User) mFriendList.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSpelling(friend.getNickname());
            // An empty spelling would make substring(0, 1) throw, so it maps straight to "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // 获取汉语字符串转换成拼音后的第一个首字母
                friend.setSortLetters(sortString.toUpperCase());
            } else {
                friend.setSortLetters("#");
            }
            friendList.add(friend);
        }
        return friendList;
	}

	/**
	 * Cancelling first keeps only the newest read alive; a cancelled AsyncTask never runs
	 * onPostExecute, so an older key's page cannot overwrite the list. startJsonLoad does the same
	 * for parsing.
	 */
	private void startSearch(String key) {
        cancelSearch();
        searchTask = new ListSearchTask(getActivity()).execute(key);
    }
    
    private void startJsonLoad(JSONObject json) {
        cancelJsonLoad();
        loadTask = new ListJsonTask(json);
        loadTask.execute();
    }
    
    /**
     * Joins search key, catalog, page and page size: "GameSearch_", catalog 4, page 2 and a page
     * size of 20 give "GameSearch_4_2_20", so each page has its own entry.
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
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new UserSortComparator();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }
    
    /**
     * The adapter and this field outlive the view, so the overlay state is saved here for initView
     * to restore when onCreateView runs again.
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
     * Runs in the background; the default null makes entity.getList() throw inside ListJsonTask's
     * try, which counts as a failed parse and reads the cache instead.
     */
    protected ListEntity parseJson(JSONObject json) throws Exception {
        return null;
    }
    
    protected int getLayoutId() {
        return R.layout.fragment_search_pull_refresh_listview;
    }
    
    /**
     * A rebuilt view reuses the kept adapter and its rows; only a first creation calls
     * createAdapter. The saved errorState is applied last so it overrides the HIDE_LAYOUT set
     * above.
     */
    protected void initView(View view) {
    	//搜索框
    	searchEdit = (EditText) view.findViewById(R.id.et_search);
    	if(getSearchKey().indexOf("GameSearch_") >= 0){//搜索游戏
    		searchEdit.setHint(R.string.common_search_game_tv);
    	}else{//搜索人
    		searchEdit.setHint(R.string.common_search_user_tv);
    	}
    	searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    	
    	//emptyLayout & listView
    	emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new RefreshClickListener(this));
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
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
	}

	/**
	 * The first page shows the full-screen error; otherwise the list stays and the adapter footer
	 * shows STATE_NETWORK_ERROR.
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
    
    /**
     * With state 1 the old rows are cleared first. When getSearchKey() returns the same String
     * object as "UseSearch" (the test is ==), rows get sort letters and are ordered by the
     * comparator; otherwise they are added in reply order.
     */
    protected void showList(List<?> list) {
    	if(state == 1) adapter.clear();
    	if(getSearchKey()=="UseSearch"){//对好友字母排序
    		List<User> friendList = assignSortLetters(list);
    		// 根据a-z进行排序
			Collections.sort(friendList, pinyinComparator);
			adapter.addData(friendList);
    	}else{
    		adapter.addData(list);
    	}
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // An empty first page shows the empty state; a short page marks the end (STATE_NO_MORE); a
        // full page allows more (STATE_LOAD_MORE).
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
        //搜索提示
        if(list.size() == 0){
        	System.err.println("--search--"+getSearchKey());
        	// The toast follows any empty list, first page or later, worded by the same
        	// "GameSearch_" test as the hint.
        	if(getSearchKey().indexOf("GameSearch_") >= 0){//搜索游戏
            	AppContext.showToast(R.string.search_message_game);
        	}else{//搜索人
        		AppContext.showToast(R.string.search_message_friend);
        	}
        }
    }
    
    protected void loadData(boolean refresh) {
        String key = getCacheKey();
        if (NetworkUtils.isNetworkAvailable() && CacheLoader.exists(getActivity(), key)) {
        }
    }
    
    
    protected void requestData() {}
    
    protected void onRefreshNetworkSuccess() {}

    /** The first page of a search replaces the rows shown before it. */
    protected void onFirstPageLoaded() {
        adapter.clear();
    }
    
    /**
     * Runs after each shown result or error: stops the pull spinner and sets state 0, which
     * onLastItemVisible requires.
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
	 * Advances page only while idle and after a full page; during a load or after a short page,
	 * reaching the end does nothing.
	 */
	@Override
	public void onLastItemVisible() {//滚屏至底部
		 //判断是否能够进行滚动加载
	     if (state == 0 && adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
	           page++;
	     }
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
    /**
     * Any exception in parsing, including getList on a null entity, sets failed; onPostExecute
     * then reads the cached page instead. AsyncTask runs onPostExecute on the UI thread after
     * doInBackground has written list and failed.
     */
    class ListJsonTask extends AsyncTask<Void, Void, String> {
        private JSONObject json;
        private List<?> list;
        private boolean failed;
        
        public ListJsonTask(JSONObject json) {
            this.json = json;
        }
        
        @Override
        protected String doInBackground(Void... params) {
            try {
                ListEntity entity = parseJson(json);
                if (entity instanceof Base) {
                    ((Base) entity).getNotice();
                }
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
                // On failure onLoadFinished is left to ListSearchTask, which runs it after the
                // cache read.
                onLoadFinished();
            }
        }
    }
    
    /**
     * Holds the context weakly so a pending read does not keep the Activity alive. A missing page
     * or a null parse calls showError, and onLoadFinished runs either way, returning state to 0.
     */
    private class ListSearchTask extends AsyncTask<String, Void, ListEntity> {
    	private WeakReference<Context> contextRef;
        
        private ListSearchTask(Context context) {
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
}
