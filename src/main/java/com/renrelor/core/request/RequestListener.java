package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;

/**
 * Gets the request along with the outcome, so one listener can serve several requests.
 */
public abstract interface RequestListener<T> {
	public abstract void onComplete(Request<T> paramRequest, T paramT);

	public abstract void onFailure(Request<T> paramRequest,
			BaseException paramBaseException);
}
