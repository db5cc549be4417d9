/*
 * Creates a text view for showing a large letter over the screen. The view is an 80 dp square with
 * centred 36 sp white text on a translucent black background, and it starts hidden. An
 * AddFloatViewRunnable is posted with this view, and the float view is removed from the window
 * manager when this view leaves its window.
 */
package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnelin.jinwan.games.utils.DensityUtils;

/**
 * A letter index whose letter shows large in a floating window over the screen while it is used.
 */
public class IndexView extends View {
	final WindowManager mWindowManager;
	final TextView mFloatView;
	final int mOverlyWidth;
	final int mOverlyHeight;

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 80 dp in pixels, rounded by dip2px; for example, 240 px at density 3.0. The height takes
		// the same value, so the overlay is square.
		mOverlyWidth = DensityUtils.dip2px(context, 80);
		mOverlyHeight = mOverlyWidth;
		mFloatView = new TextView(context);
		mFloatView.setGravity(Gravity.CENTER);
		mFloatView.setTextSize(36);
		mFloatView.setTextColor(Color.WHITE);
		mFloatView.setBackgroundColor(0x99000000);
		mFloatView.setVisibility(View.INVISIBLE);
		// Posting defers the runnable to the UI thread's queue, so its work runs after the
		// constructor has returned.
		post(new AddFloatViewRunnable(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		mWindowManager.removeView(mFloatView);
		super.onDetachedFromWindow();
	}
}
