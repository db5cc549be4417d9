/*
 * Maps toolbar actions of a GameDetailFragment to their effects. Favorite and share are passed to
 * the fragment. Writing a comment refreshes a Refreshable activity, then shows the input
 * fragment's keyboard. Change only refreshes that activity.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.support.v4.app.FragmentActivity;

import com.zalnelin.jinwan.games.game.Refreshable;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class ToolbarActionHandler implements ToolbarFragment.ToolActionListener {

    final GameDetailFragment fragment;

    ToolbarActionHandler(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToolAction(ToolbarFragment.ToolAction action) {
        // Any ToolAction without a case here is ignored.
        switch (action) {
            case ACTION_VIEW_COMMENT:
                // Opens the game's page with its comments once the detail has been loaded.
                if (fragment.detail != null) {
                    UiNavigator.openGameDetail(fragment.getActivity(), fragment.detail);
                }
                break;
            case ACTION_FAVORITE:
                // handleFavorite decides between adding and removing; this handler only forwards
                // the action.
                fragment.handleFavorite();
                break;
            case ACTION_SHARE:
                fragment.handleShare();
                break;
            case ACTION_WRITE_COMMENT: {
                FragmentActivity activity = fragment.getActivity();
                // getActivity() is null after the fragment detaches, and only a Refreshable
                // activity gets the refresh.
                if (activity != null && activity instanceof Refreshable) {
                    ((Refreshable) activity).refresh();
                }
                // The keyboard is shown whether or not an activity was refreshed.
                fragment.inputFragment.showKeyboard();
                break;
            }
            // Same refresh as for writing a comment, but without opening the keyboard.
            case ACTION_CHANGE: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && activity instanceof Refreshable) {
                    ((Refreshable) activity).refresh();
                }
            } break;
        }
    }
}
