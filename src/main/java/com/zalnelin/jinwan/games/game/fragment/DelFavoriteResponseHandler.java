/*
 * Handles the reply to a remove-favorite request for a detail fragment. A failure shows a short
 * toast and a success does nothing.
 */
package com.zalnelin.jinwan.games.game.fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DelFavoriteResponseHandler extends AsyncHttpResponseHandler {

    final BaseDetailFragment fragment;

    DelFavoriteResponseHandler(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable
            throwable) {
        // Only the failure path reports anything, and it uses a fixed string resource, not the
        // server's status or body.
        AppContext.showToastShort(R.string.del_favorite_faile);
    }
}
