package com.renrelor.core.request;

/**
 * Receives progress or status values while a request runs.
 */
public abstract interface StatusCallback<T> {
	public abstract void statusCallback(T paramT);
}
