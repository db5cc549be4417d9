/*
 * Click listener bound to one AvatarView; on each click it checks whether that view's name is
 * empty.
 */
package com.zalnelin.jinwan.games.ui;

import android.text.TextUtils;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final AvatarView avatar;

	AvatarClickListener(AvatarView avatar) {
		this.avatar = avatar;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(avatar.name)) {

		}
	}

}
