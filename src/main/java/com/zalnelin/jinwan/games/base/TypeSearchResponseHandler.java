/*
 * Routes JSON replies to a BaseSearchTypeListFragment. Either failure overload, or an exception
 * from parseJson, shows the fragment's error view keyed by getCacheKey(). When pageIndex is 1, a
 * success calls onFirstPageLoaded before parseJson. Each callback is skipped while the fragment is
 * not added, so a reply that arrives after the fragment is removed is dropped.
 */
package com.zalnelin.jinwan.games.base;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class TypeSearchResponseHandler extends JsonHttpResponseHandler {

	final BaseSearchTypeListFragment fragment;

	TypeSearchResponseHandler(BaseSearchTypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (fragment.isAdded()) {
			fragment.showError(fragment.getCacheKey());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (fragment.isAdded()) {
			fragment.showError(fragment.getCacheKey());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (fragment.isAdded()) {
			if (fragment.pageIndex == 1) {
				fragment.onFirstPageLoaded();
			}
			try {
				fragment.parseJson(response);
			} catch (Exception e) {
				fragment.showError(fragment.getCacheKey());
			}
		}
	}

}
