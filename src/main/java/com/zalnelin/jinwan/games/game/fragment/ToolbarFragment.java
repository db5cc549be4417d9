/*
 * Builds, in code, an equal-width row of buttons, one per label; each button reports its
 * ToolAction to the listener given to setToolActionListener.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;

/**
 * The bar under a detail page: comments, add to my games, share and write a comment.
 */
public class ToolbarFragment extends BaseFragment {
	public enum ToolAction {
		ACTION_VIEW_COMMENT, ACTION_FAVORITE, ACTION_SHARE, ACTION_WRITE_COMMENT, ACTION_CHANGE
	}

	public interface ToolActionListener {
		void onToolAction(ToolAction action);
	}

	/**
	 * Label i belongs to ToolAction.values()[i], so this order must match the enum; with four
	 * labels, ACTION_CHANGE gets no button.
	 */
	private static final int[] LABELS = { R.string.tab_name_message, R.string.add_favorite, R.string.share,
			R.string.reply };
	private ToolActionListener listener;

	public void setToolActionListener(ToolActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout bar = new LinearLayout(inflater.getContext());
		for (int i = 0; i < LABELS.length; i++) {
			final ToolAction action = ToolAction.values()[i];
			Button button = new Button(inflater.getContext());
			button.setText(LABELS[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set after the view is
					// built; without one, clicks do nothing.
					if (listener != null) {
						listener.onToolAction(action);
					}
				}
			});
			bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return bar;
	}
}
