/*
 * Network callbacks for a BaseListFragment that act only while the fragment is attached. A JSON
 * object reply is logged, runs the fragment's onRefreshNetworkSuccess hook when its state is 1,
 * and is passed to startJsonLoad for parsing. A failure with a text body or a JSON object body
 * makes the fragment read its cached page for the current key instead.
 */
package com.zalnelin.jinwan.games.base;

import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ListResponseHandler extends JsonHttpResponseHandler {
	final BaseListFragment fragment;
    
    ListResponseHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {}
    
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (fragment.isAdded()) {
            fragment.startSearch(fragment.getCacheKey());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (fragment.isAdded()) {
            fragment.startSearch(fragment.getCacheKey());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			LogUtils.log("BaseListFragment", response.toString());
			if (fragment.isAdded()) {
				if (fragment.state == 1) {
					fragment.onRefreshNetworkSuccess();
				}
				fragment.startJsonLoad(response);
			}
    }
}
