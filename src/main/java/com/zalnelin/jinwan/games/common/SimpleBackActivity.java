package com.zalnelin.jinwan.games.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.model.SimpleBackPage;

/**
 * Shows one page of SimpleBackPage (its fragment and title) under an action bar with a back
 * button; the page comes as "BUNDLE_KEY_PAGE" and its fragment's arguments as "BUNDLE_KEY_ARGS".
 */
public class SimpleBackActivity extends BaseActivity {
	private SimpleBackPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page is resolved before super.onCreate; getTitleResId and init read it without a
		// null check. A missing extra reads as -1.
		page = SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", -1));
		if (page == null) {
			throw new IllegalArgumentException("no page for " + getIntent().getIntExtra("BUNDLE_KEY_PAGE", -1));
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_fragment;
	}

	@Override
	protected int getTitleResId() {
		return page.getTitle();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// After a restore the fragment manager brings the fragment back itself, so a second one is
		// not added.
		if (savedInstanceState != null) {
			return;
		}
		try {
			Fragment fragment = (Fragment) page.getClz().newInstance();
			fragment.setArguments(getIntent().getBundleExtra("BUNDLE_KEY_ARGS"));
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		} catch (Exception e) {
			throw new IllegalArgumentException("can't show " + page, e);
		}
	}
}
