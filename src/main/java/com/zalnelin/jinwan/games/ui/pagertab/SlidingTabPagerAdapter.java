/*
 * Base pager adapter whose pages are new centred text views showing getPageTitle for their
 * position. Subclasses supply the page count and titles.
 */
package com.zalnelin.jinwan.games.ui.pagertab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.games.global.AppContext;

/**
 * Pages of a tab strip; each page shows its title.
 */
public abstract class SlidingTabPagerAdapter extends PagerAdapter {
	protected final Context context = AppContext.context();

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(container.getContext());
		page.setGravity(Gravity.CENTER);
		page.setText(getPageTitle(position));
		container.addView(page);
		// The page view itself is the key object, so isViewFromObject can compare by identity and
		// destroyItem can cast the key back to a View.
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
