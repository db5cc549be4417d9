/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button was pressed.
 */
package com.zalnelin.jinwan.games.find;

import android.content.DialogInterface;

 class CancelDialogListener implements android.content.DialogInterface.OnClickListener{

	final CommentItemClickListener listener;

	CancelDialogListener(CommentItemClickListener listener) {
		this.listener = listener;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
