/*
 * Builds a picker wheel from the adapter's item views stacked in a vertical LinearLayout. Only a
 * window of items around the current one is built, and views leaving that window go to
 * ViewRecycler for reuse. Drawing shifts that column so the current item sits in the centre, plus
 * scrollingOffset pixels. doScroll turns each whole item height of offset into a change of current
 * item, and setCurrentItem tells every change listener.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnelin.jinwan.games.adapter.AbstractWheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A picker wheel: the adapter's items stacked in a column, dragged and flung through WheelScroller,
 * with the middle one the current item. Listeners hear each change of the current item.
 */
public class WheelView extends View {
    private int currentItem = 0;
    /**
     * Sets the measured height when the height is not exact. It also sets how many views are built
     * around the current item.
     */
    private int visibleItems = 5;
    /**
     * Cached height of one item view; 0 means it is not yet known.
     */
    private int itemHeight = 0;
    private boolean cyclic = false;

    WheelScroller scroller;
    boolean isScrollingPerformed;
    /**
     * Pixel shift of the column away from the current item's centred position. A positive value
     * moves the column down, toward earlier items.
     */
    int scrollingOffset;

    private LinearLayout itemsLayout;
    /**
     * Index of the item whose view is child 0 of itemsLayout; it can be negative or past the end.
     */
    private int firstItem;
    private AbstractWheelAdapter viewAdapter;
    private final ViewRecycler recycle = new ViewRecycler(this);
    private final WheelDataObserver dataObserver = new WheelDataObserver(this);
    /**
     * A translucent blue highlight is drawn over the centre slot.
     */
    private final Paint centerPaint = new Paint();

    private final List<WheelChangeListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickListener> clickingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollCallback(this));
        centerPaint.setColor(Color.argb(40, 0, 120, 215));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The data observer is moved from the old adapter to the new one, then caches, views and
     * offset are cleared.
     */
    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickListener listener) {
        clickingListeners.add(listener);
    }

    void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The call is ignored when there are no items, and also for an out-of-range index on a
     * non-cyclic wheel. On a cyclic wheel the index wraps: -1 with 10 items gives 9. Listeners are
     * told only when the item really changes, and only then is the offset reset.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            for (WheelChangeListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    /**
     * With true, the cached views and offset are cleared. With false, the current views are handed
     * to the recycler with an empty range, in which no index lies.
     */
    void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
        }
        invalidate();
    }

    /**
     * A nonzero measured height is cached and then returned without measuring again. Until then
     * the fallback is the view height divided by visibleItems, at least 1.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return itemHeight != 0 ? itemHeight : Math.max(1, getHeight() / Math.max(1, visibleItems));
    }

    /**
     * With 5 visible items, half is 3, so views are built for current-3 to current+3, seven items.
     */
    private ItemsRange getItemsRange() {
        int half = Math.max(visibleItems, 1) / 2 + 1;
        return new ItemsRange(currentItem - half, half * 2 + 1);
    }

    /**
     * Lays the views of the items in range into the column, reusing views that scrolled out.
     */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        ItemsRange range = getItemsRange();
        // firstItem is updated from the views the recycler keeps. With none kept, building starts
        // at the range's first index.
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        // Missing items before the kept ones are inserted at the top. For a range 0..6 with views
        // kept for 2..4, this inserts 1 and then 0.
        for (int i = firstItem - 1; i >= range.getFirst(); i--) {
            itemsLayout.addView(itemView(i), 0);
            firstItem = i;
        }
        // Then items after the last kept view are appended up to the range end; in that example, 5
        // and 6.
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            itemsLayout.addView(itemView(i));
        }
    }

    private View itemView(int index) {
        int count = viewAdapter.getItemsCount();
        if (cyclic && count > 0) {
            // A cyclic wheel wraps indexes into 0..count-1. Otherwise the index is passed on as it
            // is, and a null from getItem is replaced by an empty item.
            index = (index % count + count) % count;
        }
        View view = viewAdapter.getItem(index, recycle.getVisibleView(), itemsLayout);
        if (view == null) {
            view = viewAdapter.getEmptyItem(recycle.getInvisibleView(), itemsLayout);
        }
        return view;
    }

    private void layoutItems(int width) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The column gets the exact width and unlimited height, so every item view keeps its
        // natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            buildItems();
            layoutItems(width);
            // Without an exact height, the wanted height is itemHeight * visibleItems, for example
            // 50 * 5 = 250. An AT_MOST limit caps it, so a limit of 200 gives 200. The width is
            // always the spec's size.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && visibleItems > 0) {
                int desired = getItemHeight() * visibleItems;
                height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(desired, height)
                        : desired;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems();
        layoutItems(getWidth());
        int height = getItemHeight();
        // This offset puts the current item's view in the middle. With item height 50, view height
        // 250, current item 10 and firstItem 7, top is 150 - 100 = 50, so item 10 is drawn at
        // 100..150.
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        canvas.drawRect(0, center - height / 2, getWidth(), center + height / 2, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel, or one with no adapter, still consumes the event but does nothing with
        // it.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        // Lifting the finger without a scroll counts as a tap. Its distance from the centre is
        // rounded to whole items: with item height 50 and view height 250, y = 190 gives (65 + 25)
        // / 50 = 1, and y = 140 gives 0, so it is not a click.
        if (event.getAction() == MotionEvent.ACTION_UP && !isScrollingPerformed) {
            int distance = (int) event.getY() - getHeight() / 2;
            int items = (distance + (distance > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
            if (items != 0 && currentItem + items >= 0 && currentItem + items < viewAdapter.getItemsCount()) {
                for (OnWheelClickListener listener : clickingListeners) {
                    listener.onClicked(this, currentItem + items);
                }
            }
        }
        // Every event, including a tap, then goes to the scroller.
        return scroller.onTouchEvent(event);
    }

    /**
     * Moves the wheel by delta pixels; each whole item passed makes the next one current.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        // Example: item height 50, current item 3, offset 120. Then count is 2 and pos is 1, and
        // the remaining offset is 20.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        if (cyclic && itemCount > 0) {
            pos = (pos % itemCount + itemCount) % itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        }
        // setCurrentItem sets scrollingOffset to 0, so the offset is saved first and the remainder
        // is restored after the call.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
    }
}
