/*
 * Click handler for honor images that only parses the view's tag text as an int; a non-numeric tag
 * throws NumberFormatException.
 */
package com.zalnelin.jinwan.games.game.adapter;

import android.view.View;

class UserHonorClickListener implements android.view.View.OnClickListener {

	final UserHonorsAdapter adapter;

	public UserHonorClickListener(UserHonorsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		Integer.parseInt(v.getTag().toString());
		

	}

}
