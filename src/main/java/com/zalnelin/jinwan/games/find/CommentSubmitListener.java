/*
 * On click, reads the trimmed comment text and rejects it if empty. It then puts any pending
 * commentInput in front, checks the network, shows a wait dialog and posts the comment for the
 * activity's dynamicId under the logged-in user's id and key.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

class CommentSubmitListener implements View.OnClickListener {
	final DynamicDetailAct activity;

	CommentSubmitListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		String content = ((EditText) activity.findViewById(R.id.et_comment))
				.getText().toString().trim();

		// Because of trim(), input that is only spaces counts as empty and is rejected with a
		// toast before anything is sent.
		if (content.isEmpty() || content == null) {
			AppContext.showToast(activity.getString(R.string.tip_comment_content_empty));
			return;
		}

		if (!activity.commentInput.isEmpty()) {
			// commentInput goes before the typed text: with commentInput "A" and text "b", the
			// server receives "Ab".
			content = activity.commentInput + content;
		}

		if (content.isEmpty() || "".equals(content)) {
			AppContext.showToast(R.string.tip_comment_content_empty);
			return;
		}

		// The network check comes after validation, so empty input gets its own toast even when
		// offline.
		if (!NetworkUtils.isNetworkAvailable()) {
			AppContext.showToast(R.string.tip_no_internet);
			return;
		}

		// The progress shown here is closed by CommentSubmitHandler's answer.
		activity.showWaitDialog("正在提交...");

		// Each click builds a new reply handler tied to this listener, and through it to the
		// activity.
		UserApi.addKkComment(activity.loginUser.getUserid(), activity.loginUser.getUserkey(), activity.dynamicId, content, new CommentSubmitHandler(this));
	}
}
