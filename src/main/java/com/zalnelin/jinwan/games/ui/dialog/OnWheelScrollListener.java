package com.zalnelin.jinwan.games.ui.dialog;

/**
 * Wheel scrolled listener interface.
 * 滚轮滚动事件监听
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 开始滚动
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);


    /**
     * Callback method to be invoked when scrolling ended.
     * 结束滚动
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
