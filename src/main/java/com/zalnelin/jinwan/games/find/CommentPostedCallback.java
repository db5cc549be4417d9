/*
 * Runs after a comment has been posted on the detail screen. It hides the wait dialog, empties the
 * comment box and its hint, reloads the comments, and raises the shown comment count by one.
 */
package com.zalnelin.jinwan.games.find;

import android.os.Message;
import android.widget.EditText;

import com.zalnelin.jinwan.R;

class CommentPostedCallback implements android.os.Handler.Callback {
    final DynamicDetailAct detailAct;

    CommentPostedCallback(DynamicDetailAct detailAct) {
        this.detailAct = detailAct;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        detailAct.hideWaitDialog();
        ((EditText)detailAct.findViewById(R.id.et_comment)).getEditableText().clear();
        ((EditText)detailAct.findViewById(R.id.et_comment)).setHint("");
        // Clearing commentInput makes the next comment a top-level one rather than a reply.
        detailAct.commentInput = "";
        detailAct.loadData();
        // commentCount must hold a decimal integer string, for example "4", which becomes "5" and
        // is shown on commentButton. A non-numeric value makes parseInt throw.
        detailAct.commentCount = String.valueOf(1 + Integer.parseInt(detailAct.commentCount));
        detailAct.commentButton.setText(detailAct.commentCount);
        // Returning false marks the message as not handled, so the Handler's own handleMessage
        // also runs.
        return false;
    }
}
