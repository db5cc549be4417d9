/*
 * Applies a finished comment fetch to the screen: it pushes the collected comments into the
 * adapter, shows the count in the header, picks the footer state, and ends the pull-to-refresh
 * animation.
 */
package com.zalnelin.jinwan.games.game;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

class CommentListHandler extends Handler {
  final GameDetailActivity activity;

    CommentListHandler(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("--->", "--data---size---222---" + this.activity.comments.size());
        this.activity.commentAdapter.addData(this.activity.comments);
        this.activity.commentCountView.setText("游戏评论（" + this.activity.comments.size() + "）");
        // Fewer than one page means no more comments; fewer than pageNumber full pages means the
        // last page was short; otherwise more may follow.
        if (this.activity.comments.size() < NetworkUtils.getPageSize()) {
            // For example, with a page size of 10 and pageNumber 2: 7 comments give
            // STATE_LESS_ONE_PAGE, 15 give STATE_NO_MORE, and 20 give STATE_LOAD_MORE, which lets
            // the load-more listener ask for another page.
            this.activity.commentAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
        } else if (this.activity.comments.size() < NetworkUtils.getPageSize() * this.activity.pageNumber) {
            this.activity.commentAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
        } else {
            this.activity.commentAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
        }
        this.activity.commentListView.onRefreshComplete();
        super.handleMessage(msg);
    }
}
