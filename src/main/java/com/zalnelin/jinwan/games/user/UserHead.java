package com.zalnelin.jinwan.games.user;

import android.os.Bundle;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;

/**
 * Shows the head image layout with the toolbar turned off.
 */
public class UserHead extends BaseActivity {

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.head_image;
	}

	@Override
	protected int getTitleRes() {
		return R.string.userhead;
	}

}
