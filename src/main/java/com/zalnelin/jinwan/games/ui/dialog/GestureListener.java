/*
 * Turns a fling on the wheel into a Scroller fling stepped by the owning WheelScroller's handler;
 * plain drags are moved by WheelScroller itself.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller scroller;

    GestureListener(WheelScroller scr) {
        this.scroller = scr;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Consumes scrolls without acting, since onTouchEvent already reports move distances.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.scroller.lastScrollY = 0;
        // Velocity is negated because ScrollHandler reports lastScrollY minus currY: a downward
        // fling of 1000 becomes -1000, currY falls to say -30, and the delta is +30, the same sign
        // as a downward drag.
        this.scroller.scroller.fling(0, this.scroller.lastScrollY, 0, (int)(-velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        WheelScroller.schedule(this.scroller, 0);
        return true;
    }
}
