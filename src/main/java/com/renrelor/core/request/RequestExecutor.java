package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;

/**
 * execute runs a request and returns its result or throws; enqueue schedules it and returns an
 * int.
 */
public abstract interface RequestExecutor {
	public abstract <T> T execute(Request<T> paramRequest) throws BaseException;

	public abstract <T> int enqueue(Request<T> paramRequest);
}
