/*
 * Lists the tabs of the friend screen as enum constants. Each holds an index, a catalog id, a
 * title string resource and the fragment class to show. There is one constant, Friend, at index 0.
 */
package com.zalnelin.jinwan.games.firend;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.friend.fragment.FriendFragment;

/**
 * Tab选项卡的帮助类
 */

public enum FriendTab {

    Friend(0, 1, R.string.frame_title_friend, FriendFragment.class);

    private int idx;// 索引，从0开始
    private int catalog;// 分类ID
    private int title;// 标题
    private Class<?> clz;// 实体类

    /**
     * catalog and title go through their setters while idx and clz are assigned directly, with the
     * same effect.
     */
    FriendTab(int idx, int catalog, int title, Class<?> clz) {
        this.idx = idx;
        this.clz = clz;
        this.setCatalog(catalog);
        this.setTitle(title);
    }

    /**
     * 根据索引获取Tab
     */
    public static FriendTab getTabByIdx(int idx) {
        // Falls back to Friend when no tab has the index, so getTabByIdx(5) returns Friend rather
        // than null.
        FriendTab[] tabs = FriendTab.values();
        for (FriendTab tab : tabs) {
            if (tab.getIdx() == idx) {
                return tab;
            }
        }
        return FriendTab.Friend;
    }

    public int getCatalog() {
        return catalog;
    }

    public Class<?> getClz() {
        return clz;
    }

    public int getIdx() {
        return idx;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Enum constants are single shared instances, so these setters change the tab for every holder
     * of it across the app.
     */
    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
