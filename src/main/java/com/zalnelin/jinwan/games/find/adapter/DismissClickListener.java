/*
 * Closes the dialog whichever button was pressed; the held adapter plays no part in the click.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final DongtaiAdapter adapter;

	DismissClickListener(DongtaiAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
