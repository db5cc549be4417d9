/*
 * Builds a message from the Handler's pool with the given fields and queues it on that Handler
 * right away.
 */
package com.zalnelin.jinwan.games.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 向Handler发送消息
 */
public class HandlerUtils {
	public static void sendMessage(int what, int arg1, int arg2, Object obj, Handler handler) {
		Message msg = handler.obtainMessage(what, arg1, arg2, obj);
		handler.sendMessage(msg);
	}
}
