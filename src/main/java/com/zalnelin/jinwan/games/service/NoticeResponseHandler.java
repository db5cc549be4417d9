/*
 * Parses the HTTP response body into a Notice, posts it through the service and records it as the
 * service's last notice. Failures only print their stack trace.
 */
package com.zalnelin.jinwan.games.service;

import com.zalnelin.jinwan.games.model.Notice;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayInputStream;

import org.apache.http.Header;

class NoticeResponseHandler extends AsyncHttpResponseHandler {
	final NoticeService service;

	NoticeResponseHandler(NoticeService service) {
		this.service = service;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Parsing or notifying errors are routed into onFailure, so both paths end in the same
			// logging. A null parse result is dropped without notice.
			Notice notice = Notice.parse(new ByteArrayInputStream(responseBody));
			if (notice != null) {
				service.notifyNotice(notice);
				// Set only after notifyNotice returns, so if notifying throws, the previous
				// lastNotice is kept.
				service.lastNotice = notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(statusCode, headers, responseBody, e);
		}
	}
}
