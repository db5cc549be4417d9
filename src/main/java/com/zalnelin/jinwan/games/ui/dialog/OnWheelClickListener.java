package com.zalnelin.jinwan.games.ui.dialog;

/**
 * Wheel clicked listener interface.
 * 滚轮点击事件
 */
public interface OnWheelClickListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onClicked(WheelView wheel, int itemIndex);
}
