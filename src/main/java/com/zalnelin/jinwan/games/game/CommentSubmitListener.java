/*
 * Sends the text typed in the comment box as a new comment on the current game, after checking
 * that it is not blank and that a network is available. The reply goes to CommentPostHandler,
 * which reaches back to the activity through this listener.
 */
package com.zalnelin.jinwan.games.game;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

class CommentSubmitListener implements View.OnClickListener {
    final GameDetailActivity activity;

    CommentSubmitListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        String content = this.activity.commentInput.getText().toString().trim();
        if (content.isEmpty() || content == null) {
            AppContext.showToast(this.activity.getString(R.string.tip_comment_content_empty));
        } else if (content.isEmpty() && "".equals(content)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
        } else if (NetworkUtils.isNetworkAvailable()) {
            this.activity.showWaitDialog("正在提交...");
            // Credentials come from loginUser and the target is the game's contentpageid; the wait
            // dialog shown above stays up until CommentPostHandler or a later step closes it.
            GameApi.addGameComment(this.activity.loginUser.getUserid(), this.activity.loginUser.getUserkey(), String.valueOf(this.activity.gameModel.getContentpageid()), content, "0", "0", new CommentPostHandler(this));
        } else {
            AppContext.showToast(R.string.tip_no_internet);
        }
    }
}
