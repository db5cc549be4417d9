/*
 * Click listener tied to a GameDetailFragment; its onClick is empty, so clicks on its view have no
 * effect.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final GameDetailFragment fragment;

    EmptyClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
