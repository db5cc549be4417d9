package com.zalnelin.jinwan.games.game;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;

/**
 * The next page is requested only while the adapter is in STATE_LOAD_MORE, set when the count fills every
 * page so far.
 */
class CommentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
  final GameDetailActivity activity;

    CommentLoadMoreListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onLastItemVisible() {
        if (this.activity.commentAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
            this.activity.pageNumber++;
            this.activity.loadComments();
        }
    }
}
