/*
 * Receives a status value of type T through a single method.
 */
package com.renrelor.core.request;

public interface StatusCallback<T> {
	void statusCallback(T status);
}
