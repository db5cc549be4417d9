package com.renrelor.core.exception;

/**
 * A failure inside the client: 1001 for a request that could not be sent or read, 2001 for a
 * request discarded from a full queue.
 */
public class InternalException extends BaseException {
	public static final int IO_ERROR = 1001;

	public InternalException(int code, String message) {
		super(code, message);
	}
}
