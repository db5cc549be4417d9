package com.zalnelin.jinwan.games.game;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The next page is requested only while the adapter state is 1, set when the count fills every
 * page so far.
 */
class CommentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
  final GameDetailActivity activity;

    CommentLoadMoreListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onLastItemVisible() {
        if (this.activity.commentAdapter.getState() == 1) {
            GameDetailActivity gameDetailActivity = this.activity;
            gameDetailActivity.pageNumber++;
            this.activity.loadComments();
        }
    }
}
