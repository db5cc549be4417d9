/*
 * Mirror of ShowBackAnimListener: once the running animation ends, it hides the emoji panel, shows
 * the toolbar and starts the stored animation on the toolbar.
 */
package com.zalnelin.jinwan.games.game;

import android.view.View;
import android.view.animation.Animation;

class ShowFrontAnimListener implements Animation.AnimationListener {
    final DetailActivity activity;
    private final Animation nextAnimation;

    ShowFrontAnimListener(DetailActivity detailActivity, Animation animation) {
        this.activity = detailActivity;
        this.nextAnimation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.emojiContainer.setVisibility(View.GONE);
        this.activity.toolbarContainer.setVisibility(View.VISIBLE);
        // Any animation still attached to the toolbar is cleared so the stored one starts from its
        // beginning.
        this.activity.toolbarContainer.clearAnimation();
        this.activity.toolbarContainer.startAnimation(this.nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
