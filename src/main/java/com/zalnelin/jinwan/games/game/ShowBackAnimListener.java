/*
 * Chains two animations: when the first one ends, this hides the toolbar, shows the emoji panel
 * and plays the stored animation on that panel. ShowFrontAnimListener does the reverse.
 */
package com.zalnelin.jinwan.games.game;

import android.view.View;
import android.view.animation.Animation;

class ShowBackAnimListener implements Animation.AnimationListener {
    final DetailActivity activity;
    private final Animation nextAnimation;

    ShowBackAnimListener(DetailActivity detailActivity, Animation animation) {
        this.activity = detailActivity;
        this.nextAnimation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.toolbarContainer.setVisibility(View.GONE);
        this.activity.emojiContainer.setVisibility(View.VISIBLE);
        // Clearing first drops any animation still attached to the panel, so the new one starts
        // cleanly.
        this.activity.emojiContainer.clearAnimation();
        this.activity.emojiContainer.startAnimation(this.nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
