package com.zalnelin.jinwan.games.game.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.model.Entity;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

import java.io.InputStream;
import java.io.Serializable;

/**
 * A detail page: its entity comes from the server (or, without one, from the cache), is cached
 * and shown; a failure shows the cached copy, or the error layer when there is none.
 */
public abstract class BaseDetailFragment extends BaseFragment {
	protected EmptyLayout emptyLayout;

	protected abstract String getCacheKey();

	protected abstract void sendRequestData(AsyncHttpResponseHandler handler);

	protected abstract Entity parseData(InputStream in) throws Exception;

	protected abstract void onLoadDataSuccess(Entity entity);

	void requestData(boolean refresh) {
		// The server is asked only with a network and either a forced refresh or no cache;
		// otherwise the cached copy is used.
		if (NetworkUtils.isNetworkAvailable() && (refresh || !CacheLoader.exists(getActivity(), getCacheKey()))) {
			sendRequestData(new DetailResponseHandler(this));
		} else {
			onLoadDataError(getCacheKey());
		}
	}

	void saveCache(Entity entity) {
		CacheLoader.saveObject(getActivity(), entity, getCacheKey());
	}

	/**
	 * A cached object of another type counts as missing and shows the error layer. state is reset
	 * to 0 either way.
	 */
	void onLoadDataError(String key) {
		Serializable cached = CacheLoader.readObject(getActivity(), key);
		if (cached instanceof Entity) {
			onLoadDataSuccess((Entity) cached);
		} else {
			emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
		state = 0;
	}
}
