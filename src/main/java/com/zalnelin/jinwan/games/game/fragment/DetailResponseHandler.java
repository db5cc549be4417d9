/*
 * Turns the raw body of a detail request into an Entity through the fragment's parseData, caches
 * it and passes it to the fragment. A network failure, a parse error and an unusable entity all
 * end in the same onLoadDataError call.
 */
package com.zalnelin.jinwan.games.game.fragment;

import com.zalnelin.jinwan.games.model.Entity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayInputStream;

import org.apache.http.Header;

class DetailResponseHandler extends AsyncHttpResponseHandler {

    final BaseDetailFragment fragment;

    DetailResponseHandler(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // Reached directly on network failure and also from the catch in onSuccess, always with
        // the fragment's current cache key.
        fragment.onLoadDataError(fragment.getCacheKey());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {
            Entity entity = fragment.parseData(
                    new ByteArrayInputStream(responseBody));
            // An entity with getId() of 0 or below counts as invalid, so it is neither cached nor
            // shown and instead triggers the error path.
            if (entity != null && entity.getId() > 0) {
                // The cache is written before onLoadDataSuccess, so it already holds the entity
                // when the fragment is told.
                fragment.saveCache(entity);
                fragment.onLoadDataSuccess(entity);
            } else {
                throw new RuntimeException("load detail error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Calling onFailure here reuses the error path, passing the original status code and
            // the caught exception.
            onFailure(statusCode, headers, responseBody, e);
        }
    }
}
