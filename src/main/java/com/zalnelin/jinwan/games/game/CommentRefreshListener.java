/*
 * Pull-to-refresh on the comment list calls the activity's loadComments again; pageNumber is not
 * reset here.
 */
package com.zalnelin.jinwan.games.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final GameDetailActivity activity;

    CommentRefreshListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadComments();
    }
}
