package com.sina.weibo.sdk.exception;

/** Stand-in for a Weibo SDK failure (a sign-in service not had here). */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
