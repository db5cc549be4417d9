/*
 * Builds a dialog header holding a single text view with 18 sp, vertically centred title text.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The header of AppDialog: one line of title text.
 */
public class DialogTitleView extends FrameLayout {
    TextView titleTv;

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        // The title spans the header's width, and its height wraps the text.
        addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
