/*
 * Adapts an HTTP response to ParserFactory.save, passing on the body stream, its declared length
 * and the status callback, and closes the stream afterwards.
 */
package com.renrelor.core.request.parser;

import com.renrelor.core.request.StatusCallback;
import com.renrelor.core.resource.model.Resource;
import com.renrelor.core.resource.parser.ParserFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Turns a response body into the file of its resource.
 */
public class ResponseParser {
	private final Resource resource;
	private final ParserFactory parserFactory;

	public ResponseParser(Resource resource, ParserFactory parserFactory) {
		this.resource = resource;
		this.parserFactory = parserFactory;
	}

	public Object parse(HttpResponse response, StatusCallback statusCallback) throws IOException {
		HttpEntity entity = response.getEntity();
		InputStream in = entity.getContent();
		try {
			// getContentLength returns -1 when the response gives no length, and that -1 is passed
			// on unchanged as the total.
			return parserFactory.save(resource, in, entity.getContentLength(), statusCallback);
		} finally {
			// Closing in finally releases the body stream even when saving throws.
			in.close();
		}
	}
}
