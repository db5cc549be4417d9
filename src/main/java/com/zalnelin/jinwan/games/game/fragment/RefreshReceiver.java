/*
 * Receiver the game list fragment registers for its refresh action; onReceive has an empty body,
 * so the broadcast causes no change.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final GameViewPagerFragment fragment;

    RefreshReceiver(GameViewPagerFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
