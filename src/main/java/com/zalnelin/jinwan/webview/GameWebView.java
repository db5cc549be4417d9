/*
 * A WebView that acts as its own touch listener and installs a long-click listener. On every
 * touch-down it broadcasts an Intent with action "Title_RECEIVED" and int extra 0. onTouch returns
 * false, so the WebView still handles the event itself.
 */
package com.zalnelin.jinwan.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class GameWebView extends WebView implements View.OnTouchListener {

	private Context context;

	public GameWebView(Context context) {
		super(context);
		this.context = context;
		this.setOnTouchListener(this);
		this.setOnLongClickListener(mLongClickListener);
	}

	/**
	 * Field initialisers run before the constructor body, so this listener exists before the
	 * constructor installs it.
	 */
	View.OnLongClickListener mLongClickListener = new GameWebViewLongClickListener(
			this);

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The child is drawn by the parent first and its result is returned unchanged; the
		// save/restore pair leaves the canvas state as it was.
		boolean value = super.drawChild(canvas, child, drawingTime);
		canvas.save();
		Paint paint = new Paint();
		paint.setColor(0x7fff0000);
		paint.setTextSize(24.f);
		paint.setAntiAlias(true);
		canvas.restore();
		return value;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch action is logged at error level, not only touch-down.
		Log.e("WebView", "onTouch " + event.getAction());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Intent intent = new Intent("Title_RECEIVED");
			intent.putExtra("int", 0);
			context.sendBroadcast(intent);
			break;
		}
		return false;
	}

}
