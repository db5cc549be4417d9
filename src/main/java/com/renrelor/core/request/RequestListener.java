/*
 * Receives a request's typed result on success, or its BaseException on failure.
 */
package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;

public interface RequestListener<T> {
	void onComplete(Request<T> request, T result);

	void onFailure(Request<T> request, BaseException e);
}
