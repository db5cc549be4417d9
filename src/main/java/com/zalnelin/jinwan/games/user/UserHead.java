/*
 * Activity with no action bar that shows the head_image layout under the userhead title string;
 * its init only calls the base activity's init.
 */
package com.zalnelin.jinwan.games.user;

import android.os.Bundle;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;

public class UserHead extends BaseActivity {

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	protected boolean hasActionBar() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.head_image;
	}

	@Override
	protected int getTitleResId() {
		return R.string.userhead;
	}

}
