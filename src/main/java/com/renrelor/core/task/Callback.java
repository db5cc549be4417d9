/*
 * Generic callback: a typed result on success, a BaseException on failure.
 */
package com.renrelor.core.task;

import com.renrelor.core.exception.BaseException;

public interface Callback<T> {
	public void onComplete(T t);
	public void onFailure(BaseException e); 
}
