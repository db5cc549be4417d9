/*
 * Fills the first child of a horizontal scroller with one view per adapter item. Each view reports
 * a tap to an optional listener, together with that view and its index.
 */
package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalnelin.jinwan.games.game.adapter.GalleryAdapter;

/**
 * A horizontal strip of a game's pictures; a picture tapped is reported with its position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	/**
	 * Receives the tapped item view and its zero-based index in the adapter.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(View view, int position);
	}

	private OnItemSelectedListener listener;

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Precondition: child 0 of this scroller must be a LinearLayout, or the cast fails. Calling
	 * the method again drops the old item views and rebuilds them all. Each getView call passes a
	 * null convertView, so no view is reused.
	 */
	public void initDatas(GalleryAdapter adapter) {
		LinearLayout container = (LinearLayout) getChildAt(0);
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of i is needed so each click listener keeps its own index.
			final int position = i;
			View item = adapter.getView(i, null, container);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener field is read at tap time, so a listener set after initDatas
					// still receives taps.
					if (listener != null) {
						listener.onItemSelected(v, position);
					}
				}
			});
			container.addView(item);
		}
	}
}
