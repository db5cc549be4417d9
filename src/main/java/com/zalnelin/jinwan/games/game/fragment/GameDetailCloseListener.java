/*
 * Asks the hosting activity to refresh on click, but only when the fragment is attached and its
 * activity implements Refreshable.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalnelin.jinwan.games.game.Refreshable;

class GameDetailCloseListener implements View.OnClickListener {

    final GameDetailFragment fragment;

    GameDetailCloseListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and the instanceof test skips
        // activities without a refresh method.
        if (activity != null && activity instanceof Refreshable) {
            ((Refreshable) activity).refresh();
        }
    }
}
