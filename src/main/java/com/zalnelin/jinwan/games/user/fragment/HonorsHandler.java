package com.zalnelin.jinwan.games.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.HandlerUtils;

/**
 * Handles messages for HonorsFragment on the thread that created this handler.
 */
class HonorsHandler extends Handler {
    final HonorsFragment fragment;

    HonorsHandler(HonorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 loads the rank list into the list and ends the refresh, then sends code 1
            // through refreshHandler to hide the error layout.
            case 0:
                fragment.adapter.changeRanks(fragment.rankList);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.onRefreshComplete();
                HandlerUtils.sendMessage(1, 0, 0, null, fragment.refreshHandler);
                break;
            case 1:
                fragment.errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                break;
            // Code 2 shows NODATA_ENABLE_CLICK.
            case 2:
                fragment.errorLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                break;
            default:
                break;
        }
    }
}
