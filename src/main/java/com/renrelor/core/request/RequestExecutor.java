/*
 * Runs a request either directly, returning its result, or by queueing it.
 */
package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;

public interface RequestExecutor {
	<T> T execute(Request<T> request) throws BaseException;

	<T> int enqueue(Request<T> request);
}
