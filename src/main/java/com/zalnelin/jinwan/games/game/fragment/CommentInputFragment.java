/*
 * Comment bar built in code: a cancel button wired to GameDetailCloseListener, a text field taking
 * the remaining width, and a send button handled by onClick. The owning GameDetailFragment comes
 * in through the package field detail, which must be set before the view is created.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Writes a comment on the game of a detail page; closing it brings the tool bar back.
 */
public class CommentInputFragment extends BaseFragment {
	/**
	 * Set by GameDetailFragment right after construction; its loaded game supplies the content
	 * page id sent with the comment.
	 */
	GameDetailFragment detail;
	EditText input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout bar = new LinearLayout(inflater.getContext());
		Button close = new Button(inflater.getContext());
		close.setText(R.string.cancel);
		close.setOnClickListener(new GameDetailCloseListener(detail));
		input = new EditText(inflater.getContext());
		input.setHint(R.string.tip_comment_content_empty);
		Button send = new Button(inflater.getContext());
		send.setText(R.string.messagesend);
		send.setOnClickListener(this);
		bar.addView(close);
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(send);
		return bar;
	}

	/**
	 * Works only once the view exists and the fragment is attached, since input and getActivity()
	 * are used directly.
	 */
	public void showKeyboard() {
		input.requestFocus();
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onClick(View v) {
		String body = input.getText().toString().trim();
		// An empty trimmed text and a page whose game has not loaded yet give the same toast, and
		// nothing is sent.
		if (body.isEmpty() || detail.detail == null) {
			AppContext.showToast(R.string.tip_comment_content_empty);
			return;
		}
		User user = AppContext.instance().getLoginInfo();
		// Sends the game's content page id and the text with the stored login id and key; only
		// success is handled here, by clearing the field and toasting comment_sent.
		GameApi.addGameComment(user.getUserid(), user.getUserkey(), String.valueOf(detail.detail.getContentpageid()),
				body, "0", "0", new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						input.getText().clear();
						AppContext.showToast(R.string.comment_sent);
					}
				});
	}
}
