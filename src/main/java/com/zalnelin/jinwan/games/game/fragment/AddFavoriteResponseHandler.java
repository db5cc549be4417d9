/*
 * Handles the reply to an add-favorite request for a detail fragment. A failure shows a short
 * toast and a success does nothing.
 */
package com.zalnelin.jinwan.games.game.fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class AddFavoriteResponseHandler extends AsyncHttpResponseHandler {

    final BaseDetailFragment fragment;

    AddFavoriteResponseHandler(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable
            throwable) {
        // The toast text is a fixed string resource, so the status code, headers and body are all
        // ignored.
        AppContext.showToastShort(R.string.add_favorite_faile);
    }
}
