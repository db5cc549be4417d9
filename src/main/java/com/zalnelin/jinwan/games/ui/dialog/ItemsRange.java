package com.zalnelin.jinwan.games.ui.dialog;

/**
 * The items of a wheel that have views: count items from first.
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        // Inclusive. With count 0, last is first - 1, so contains is false for every index.
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
