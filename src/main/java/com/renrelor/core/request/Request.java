package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.request.parser.ResponseParser;

import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;

/**
 * One HTTP request: method 1 is a GET, 2 a form POST of the parameters. The parser turns the
 * response into the result that onComplete receives.
 */
public abstract class Request<T> implements ResponseCallback {
	public static final int GET = 1, POST = 2;
	private final int method;
	private final URI uri;
	private final List params;
	private StatusCallback statusCallback;
	private ResponseParser parser;
	private volatile boolean canceled;

	public Request(int method, URI uri, List params) {
		this.method = method;
		this.uri = uri;
		this.params = params;
	}

	public int getMethod() {
		return method;
	}

	public URI getUri() {
		return uri;
	}

	public List getParams() {
		return params;
	}

	public StatusCallback getStatusCallback() {
		return statusCallback;
	}

	public void setStatusCallback(StatusCallback statusCallback) {
		this.statusCallback = statusCallback;
	}

	public ResponseParser getParser() {
		return parser;
	}

	public void setParser(ResponseParser parser) {
		this.parser = parser;
	}

	public boolean isCanceled() {
		return canceled;
	}

	/** Marks the request cancelled and reports the reason as its failure. */
	public void cancelRequest(BaseException e) {
		canceled = true;
		onFailure(e);
	}

	public abstract void processReadyRequest(HttpRequest httpRequest);

	public abstract void deliver(T t);
}
