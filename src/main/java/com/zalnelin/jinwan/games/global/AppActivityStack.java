/*
 * Lazily created singleton giving access to the Activity at the top of a shared static stack,
 * meaning its most recently pushed element.
 */
package com.zalnelin.jinwan.games.global;

import android.app.Activity;

import java.util.Stack;

/**
 * 
 * @ClassName: AppActivityStack
 * @Description: 存储当前Activity堆栈
 * 
 */
public class AppActivityStack {
	private static AppActivityStack instance;

	private AppActivityStack() {

	}

	public static AppActivityStack getInstance() {
		if (instance == null) {
			instance = new AppActivityStack();
		}
		return instance;
	}

	private static Stack<Activity> activityStack;

	public Activity getTopActivity() {
		return activityStack.lastElement();
	}
}
