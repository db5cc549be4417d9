/*
 * Scroll listener for the friend detail list with two jobs. It switches the action bar title and a
 * background layout according to how far the list has scrolled. It also hides or shows the bottom
 * send bar according to scroll direction, found by saving the last visible position when a touch
 * scroll starts.
 */
package com.zalnelin.jinwan.games.user;

import android.view.View;
import android.widget.AbsListView;

import com.zalnelin.jinwan.R;

class ScrollTitleListener implements AbsListView.OnScrollListener{
    final FriendDetailActivity activity;
    int lastVisiblePosition;

    ScrollTitleListener(FriendDetailActivity activity) {
        this.activity = activity;
        this.lastVisiblePosition = 0 ;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // From item index 2 on, the title becomes the nickname and the background layout shows; at
        // 0 or 1 the default title returns.
        if (firstVisibleItem >= 2) {
            activity.setActionBarTitle(activity.nickname);
            activity.dynamicBgLayout.setVisibility(View.VISIBLE);
        } else {
            activity.setActionBarTitle(R.string.userdetail);
            activity.dynamicBgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                // For example, the touch starts with 5 as the last visible position and the list
                // stops at 9: 9 > 5 hides the bar, while stopping at 5 or lower shows it.
                if (view.getLastVisiblePosition() > lastVisiblePosition) {
                    activity.bottomSendLayout.setVisibility(View.GONE);
                } else {
                    activity.bottomSendLayout.setVisibility(View.VISIBLE);
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                lastVisiblePosition = view.getLastVisiblePosition();

                break;
        }
    }
}
