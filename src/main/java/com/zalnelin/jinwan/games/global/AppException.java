package com.zalnelin.jinwan.games.global;

/**
 * 应用程序异常：解析服务器数据等出错时抛出
 */
public class AppException extends Exception {
	/**
	 * Carries only a message; no cause exception is attached.
	 */
	public AppException(String message) {
		super(message);
	}
}
