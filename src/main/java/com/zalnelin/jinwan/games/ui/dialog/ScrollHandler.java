/*
 * Steps the WheelScroller's Scroller once per message and re-posts the same message until the
 * animation ends. Message 0 marks a scroll or fling and ends by justifying; message 1 marks a
 * justify and ends by reporting the scroll finished.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final WheelScroller scroller;

    ScrollHandler(WheelScroller s) {
        this.scroller = s;
    }

    @Override
    public void handleMessage(Message message) {
        this.scroller.scroller.computeScrollOffset();
        int currY = this.scroller.scroller.getCurrY();
        // Reversed sign: an animation from 0 to 20 gives deltas that add up to -20.
        int delta = this.scroller.lastScrollY - currY;
        this.scroller.lastScrollY = currY;
        if (delta != 0) {
            this.scroller.listener.onScroll(delta);
        }

        // Positions are ints, so this holds only when the current position equals the final one.
        if (Math.abs(currY - this.scroller.scroller.getFinalY()) < 1) {
            currY = this.scroller.scroller.getFinalY();
            this.scroller.scroller.forceFinished(true);
        }

        if (!this.scroller.scroller.isFinished()) {
            this.scroller.handler.sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            this.scroller.finishScrolling();
        } else {
            this.scroller.notifyScrollFinished();
        }

    }
}
