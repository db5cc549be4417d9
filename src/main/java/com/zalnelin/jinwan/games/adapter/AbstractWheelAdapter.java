/*
 * Serves as the base of the wheel picker adapters. Subclasses supply the item count and text, and
 * getItem builds or reuses a view, fills its text view and then calls configureTextView to style
 * it. Observers registered here learn of data changes through notifyDataChangedEvent.
 */
package com.zalnelin.jinwan.games.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a WheelView one view per item: the item layout (or a plain TextView when there is none)
 * with the item's text in its text view.
 */
public abstract class AbstractWheelAdapter {
    protected final Context context;
    private final int itemResource;
    /**
     * A value of 0 means the item view itself is the TextView; any other value is the id of the
     * TextView inside the item layout.
     */
    private int itemTextResource;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        // An out-of-range index, such as -1 or getItemsCount(), yields null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : newView(parent);
        // With itemTextResource 0 the view itself must be a TextView, or the cast fails; the same
        // holds for a reused cachedView.
        TextView text = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        text.setText(getItemText(index));
        configureTextView(text);
        return view;
    }

    /**
     * The blank view above the first and below the last item.
     */
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // Built by the same newView as the items but given no text; a cached view is returned as
        // it is.
        return cachedView != null ? cachedView : newView(parent);
    }

    private View newView(ViewGroup parent) {
        // With no item layout, a centred TextView with 8 px of top and bottom padding stands in.
        if (itemResource == 0) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 8, 0, 8);
            return view;
        }
        // Not attached to parent; the parent only supplies layout params, and the caller places
        // the view.
        return LayoutInflater.from(context).inflate(itemResource, parent, false);
    }

    /**
     * Called on every bound item after its text is set; it does nothing by default.
     */
    protected void configureTextView(TextView view) {
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    protected void notifyDataChangedEvent() {
        // Notifies every registered observer that the data changed.
        observable.notifyChanged();
    }
}
