/*
 * Keeps item views removed from the wheel's layout in two lazily created lists for reuse. Views
 * for items inside the adapter's range, or for any item on a cyclic wheel, go to the visible
 * cache; the rest go to the invisible cache. Each cache hands views back first in, first out.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {
    private List<View> visibleCache;
    private List<View> invisibleCache;
    private WheelView wheel;

    public ViewRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    private View pollView(List<View> cache) {
        View view = null;
        // Returns null when the cache is empty or not yet created.
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }

    private List<View> addToList(View view, List<View> cache) {
        List<View> result = cache;
        // Creates the list on first use, which is why callers store the returned list.
        if (result == null) {
            result = new LinkedList<>();
        }

        result.add(view);
        return result;
    }

    private void cacheView(View view, int itemId) {
        int count = this.wheel.getViewAdapter().getItemsCount();
        if ((itemId >= 0 && itemId < count) || this.wheel.isCyclic()) {
            while (itemId < 0) {
                itemId += count;
            }

            itemId %= count;
            this.visibleCache = this.addToList(view, this.visibleCache);
        } else {
            this.invisibleCache = this.addToList(view, this.invisibleCache);
        }

    }

    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange itemsRange) {
        int index = firstItem;

        // the child index only advances when the child is kept
        for (int i = 0; i < layout.getChildCount(); ) {
            // index is the adapter position of the child at i; e.g. firstItem 5, children for
            // items 5 to 8 and a range holding 6 to 8 remove child 5 and return 6.
            if (!itemsRange.contains(index)) {
                this.cacheView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only a removal at the front shifts the first item; removals after a kept child
                // leave it alone.
                if (i == 0) {
                    ++firstItem;
                }
            } else {
                ++i;
            }

            ++index;
        }

        return firstItem;
    }

    public View getVisibleView() {
        return this.pollView(this.visibleCache);
    }

    public View getInvisibleView() {
        return this.pollView(this.invisibleCache);
    }

    public void clearAll() {
        if (this.visibleCache != null) {
            this.visibleCache.clear();
        }

        if (this.invisibleCache != null) {
            this.invisibleCache.clear();
        }

    }
}
