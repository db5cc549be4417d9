package com.zalnelin.jinwan.games.user.adapter;

/**
 * The display modes of the user centre (posts, information, activity); the mode listeners
 * switch it and the DisplayModeListener hears each change.
 */
public class UserCenterAdapter {
    public enum DisplayMode {
        BLOG, INFOMATION, ACTIVE
    }

    public interface DisplayModeListener {
        void onDisplayModeChanged(DisplayMode displayMode);
    }

    private DisplayMode displayMode = DisplayMode.BLOG;
    private final DisplayModeListener listener;

    /**
     * listener must be non-null; setDisplayMode calls it without a check.
     */
    public UserCenterAdapter(DisplayModeListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies only on a real change: the mode starts as BLOG, so setting BLOG first fires
     * nothing, and neither does repeating a mode.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            listener.onDisplayModeChanged(displayMode);
        }
    }
}
