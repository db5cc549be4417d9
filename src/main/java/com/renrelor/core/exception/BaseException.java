package com.renrelor.core.exception;

/**
 * A failure with a numeric code: an HTTP status, or one of the codes of InternalException.
 */
public class BaseException extends Exception {
	private final int code;

	public BaseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
