/*
 * Applies WheelScroller events to a WheelView by writing its scrolling fields directly.
 */
package com.zalnelin.jinwan.games.ui.dialog;

class WheelScrollCallback implements WheelScroller.ScrollListener {
    final WheelView wheel;

    WheelScrollCallback(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onScrollStart() {
        this.wheel.isScrollingPerformed = true;
        this.wheel.notifyScrollingListenersAboutStart();
    }

    @Override
    public void onScroll(int distance) {
        this.wheel.doScroll(distance);
        int height = this.wheel.getHeight();
        // Clamps the offset to one view height either way and stops the animation; e.g. height 300
        // and offset 340 become 300.
        if (this.wheel.scrollingOffset > height) {
            this.wheel.scrollingOffset = height;
            this.wheel.scroller.stopScrolling();
        } else if (this.wheel.scrollingOffset < -height) {
            this.wheel.scrollingOffset = -height;
            this.wheel.scroller.stopScrolling();
        }

    }

    @Override
    public void onScrollEnd() {
        // The flag makes the end notice fire only once for each start.
        if (this.wheel.isScrollingPerformed) {
            this.wheel.notifyScrollingListenersAboutEnd();
            this.wheel.isScrollingPerformed = false;
        }

        this.wheel.scrollingOffset = 0;
        this.wheel.invalidate();
    }

    @Override
    public void onJustify() {
        // Offsets of 1 pixel or less are left alone; larger ones start a default 400 ms scroll by
        // that offset.
        if (Math.abs(this.wheel.scrollingOffset) > 1) {
            this.wheel.scroller.scroll(this.wheel.scrollingOffset, 0);
        }

    }
}
