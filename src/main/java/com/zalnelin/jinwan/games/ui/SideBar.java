/*
 * Draws the 27 index letters in equal rows and maps a touch height to a letter. On each touch
 * event other than lifting, it reports that letter to the listener and shows it in the given
 * TextView. Lifting the finger hides that TextView. Both collaborators are optional.
 */
package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside a sorted friend list: touching a letter shows it in the given TextView
 * and tells the listener.
 */
public class SideBar extends View {
	/**
	 * The row order follows this array: 26 letters, then "#" in the last row.
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface SideBarListener {
		void onTouchingLetterChanged(String s);
	}

	private SideBarListener listener;
	private TextView textView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(SideBarListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal row; for a 540 px bar each row is 20 px, and the text size is
		// 16 px.
		float cell = getHeight() / (float) LETTERS.length;
		paint.setColor(Color.GRAY);
		paint.setTextSize(cell * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			// x centres each letter horizontally according to its measured width.
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits at the bottom of row i, so the text fills the upper part of the
			// row.
			canvas.drawText(LETTERS[i], x, cell * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Height is scaled to a row index; with a 540 px bar, y = 45 gives 45 / 540 * 27 = 2.25,
		// which is 2, the letter "C".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index >= 0 && index < LETTERS.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
		}
		// Returning true claims the whole gesture, so move and up events keep coming to this view.
		return true;
	}
}
