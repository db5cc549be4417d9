/*
 * An async HTTP response handler that ignores both success and failure, keeping only a reference
 * to the notice service it was created for.
 */
package com.zalnelin.jinwan.games.service;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class EmptyResponseHandler extends AsyncHttpResponseHandler {
	final NoticeService service;

	EmptyResponseHandler(NoticeService service) {
		this.service = service;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	}
}
