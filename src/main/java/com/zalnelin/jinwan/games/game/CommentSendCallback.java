/*
 * Resets the comment input after a send: it closes the wait dialog, clears the text and hint,
 * drops focus, hides the soft keyboard, and reloads the comments.
 */
package com.zalnelin.jinwan.games.game;

import android.os.Handler;
import android.os.Message;

class CommentSendCallback implements Handler.Callback {
  final GameDetailActivity activity;

  CommentSendCallback(GameDetailActivity gameDetailActivity) {
    this.activity = gameDetailActivity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    this.activity.hideWaitDialog();
    this.activity.commentInput.getEditableText().clear();
    this.activity.commentInput.setHint("");
    this.activity.commentInput.clearFocus();
    this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.bottomLayout.getApplicationWindowToken(), 0);
    this.activity.loadComments();
    // Returning false lets the Handler run its own handleMessage as well.
    return false;
  }
}
