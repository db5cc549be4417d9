/*
 * Handles taps on rows of the comment list on the post detail page. A tap on a comment the
 * logged-in user wrote opens a confirm dialog: its OK button hands that comment to
 * DeleteCommentConfirmListener, and its cancel button only closes the dialog. A tap on anyone
 * else's comment focuses the comment box, toggles the soft keyboard and prepares a reply addressed
 * to that comment's author.
 */
package com.zalnelin.jinwan.games.find;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.utils.LogUtils;

class CommentItemClickListener  implements OnItemClickListener {
	final DynamicDetailAct activity;

	CommentItemClickListener(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.log(DynamicDetailAct.LOG_TAG, "onItemClick " + position);
        // List rows are two ahead of adapter items, so a tap on row 2 reads comment 0.
        Comment comment = (Comment) activity.commentAdapter.getItem(position-2);
		AlertDialog.Builder builder;
        // The author id is turned into a string by concatenation before the compare, so an author
        // id of 15 matches a user id of "15".
        if (activity.loginUser.getUserid().equals(comment.getAuthorId()+"")) {
        	builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.comment_delete);
			builder.setMessage(R.string.comment_delete_sure);
			builder.setPositiveButton(R.string.ok, new DeleteCommentConfirmListener(this, comment));
			builder.setNegativeButton(R.string.cancel,
					new CancelDialogListener(this));
			builder.show();
		}else{
			((EditText)activity.findViewById(R.id.et_comment)).requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		((EditText)activity.findViewById(R.id.et_comment)).setHint(activity.getString(R.string.reply) + comment.getAuthor() + ":");
		// The same "reply + author:" text is shown as hint and kept in commentInput for the reply
		// that is sent later.
		activity.commentInput = activity.getString(R.string.reply) + comment.getAuthor() + ":";
		}
	}

}
