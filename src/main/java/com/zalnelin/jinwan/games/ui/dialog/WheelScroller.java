/*
 * Turns touch drags and flings into scroll distances for a ScrollListener, and after each gesture
 * drives a justify step. Drags report each move's distance directly; flings and requested scrolls
 * run a Scroller whose steps a Handler posts one message at a time. A scroll or fling run ends in
 * finishScrolling, which asks the listener to justify and then switches to the justify message,
 * whose end fires onScrollEnd. scrollingStarted makes onScrollStart fire once per run until that
 * end.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller class handles scrolling events and updates the wheel.
 */
public class WheelScroller {
    /**
     * Scrolling listener interface
     */
    public interface ScrollListener {
        /** prepare */
        void onScrollStart();
        /** scrolling operation */
        void onScroll(int distance);
        /** finish the scrolling */
        void onScrollEnd();
        /** justify to the position */
        void onJustify();
    }

    /** 默认滚动时长（毫秒） */
    private final int SCROLLING_DURATION = 400;

    /** 滚动信息 */
    private final int scrollMessage = 0;
    /** 矫正信息 */
    private final int justifyMessage = 1;

    /** context 值，用于Scroll */
    private Context context;

    /** 捕捉手势 */
    private GestureDetector gestureDetector;
    /** 滑动事件 */
    Scroller scroller;
    /**
     * Last Scroller y seen, shared with ScrollHandler and GestureListener; reset to 0 before each
     * new animation, which starts at y 0.
     */
    int lastScrollY;
    private float lastTouchY;
    private boolean scrollingStarted;

    ScrollListener listener;
    Handler handler;

    /**
     * Initialized before the constructor body runs, so the GestureDetector made there gets a
     * non-null listener.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

    private void scheduleMessage(int messageKey) {
        // Clears both message kinds first, so only one chain of steps runs at a time.
        this.cancelMessages();
        this.handler.sendEmptyMessage(messageKey);
    }

    // Lets the gesture listener schedule a message
    static void schedule(WheelScroller wheelScroller, int messageKey) {
        wheelScroller.scheduleMessage(messageKey);
    }

    private void cancelMessages() {
        this.handler.removeMessages(this.scrollMessage);
        this.handler.removeMessages(this.justifyMessage);
    }

    /**
     * Order matters: if onJustify starts a new scroll, its scroll message is cancelled here and
     * the justify message steps that animation instead, so its end fires onScrollEnd rather than
     * another justify.
     */
    final void finishScrolling() {
        this.listener.onJustify();
        this.scheduleMessage(justifyMessage);
    }

    private void notifyScrollStarted() {
        if (!this.scrollingStarted) {
            this.scrollingStarted = true;
            this.listener.onScrollStart();
        }
    }

    /**
     * Stops scrolling
     */
    public void stopScrolling() {
        // The next handler step then sees a finished Scroller and moves on to justify or end.
        this.scroller.forceFinished(true);
    }

    public WheelScroller(Context context, ScrollListener listener) {
        this.handler = new ScrollHandler(this);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Set the the specified scrolling interpolator
     * 设置差值器
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // The running animation is stopped before its Scroller is replaced.
        this.scroller.forceFinished(true);
        this.scroller = new Scroller(this.context, interpolator);
    }


    /**
     * Scroll the wheel
     * @param distance  the scrolling distance
     * @param time      the scrolling duration
     */
    public void scroll(int distance, int time) {
        this.scroller.forceFinished(true);
        this.lastScrollY = 0;
        // A zero time means the 400 ms default.
        int duration = time != 0 ? time: SCROLLING_DURATION;
        this.scroller.startScroll(0, 0, 0, distance, duration);
        this.scheduleMessage(this.scrollMessage);
        this.notifyScrollStarted();
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // A touch down stops any animation and pending steps so the finger takes over.
                this.lastTouchY = event.getY();
                this.scroller.forceFinished(true);
                this.cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY moves only when the whole-pixel distance is non-zero, so small moves
                // add up: 0.6 and then another 0.6 report nothing, then 1.
                int distanceY = (int)(event.getY() - this.lastTouchY);
                if (distanceY != 0) {
                    this.notifyScrollStarted();
                    this.listener.onScroll(distanceY);
                    this.lastTouchY = event.getY();
                }
        }

        // A release the detector does not treat as a fling justifies at once; a fling justifies
        // when its animation ends.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            this.finishScrolling();
        }

        // Every event is consumed.
        return true;
    }

    void notifyScrollFinished() {
        if (this.scrollingStarted) {
            this.listener.onScrollEnd();
            this.scrollingStarted = false;
        }
    }
}
