/*
 * Shows a fixed array on a wheel using the base class's built-in TextView, with one text size
 * applied to every item.
 */
package com.zalnelin.jinwan.games.adapter;

import android.content.Context;
import android.widget.TextView;

/**
 * A wheel over an array of items, shown as plain centred text.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private final T[] items;
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        // Passing 0 and 0 selects the built-in centred TextView with no layout resource.
        super(context, 0, 0);
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // String.valueOf turns a null element into the text "null".
        return String.valueOf(items[index]);
    }

    @Override
    protected void configureTextView(TextView view) {
        // The size is in scaled pixels (18 by default) and reaches only the views bound after it
        // changes.
        view.setTextSize(textSize);
    }
}
