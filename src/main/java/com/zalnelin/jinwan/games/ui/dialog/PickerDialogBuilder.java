/*
 * Builds a popup at the bottom of the screen with a title, a confirm label and a content group,
 * inflated from the selector layout. create must run first, since it inflates the views and makes
 * the PopupWindow that every other method touches; calling a setter or show before it throws a
 * NullPointerException. Setters return the builder for chaining, and show attaches the popup to
 * the bottom of the anchor view's root.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnelin.jinwan.R;

public class PickerDialogBuilder {
    /**
     * Package-private so PopupClickListener can dismiss the popup and clear the background's
     * animation.
     */
    PopupWindow popupWindow;
    LinearLayout bgLayout;
    private TextView titleTv;
    private TextView finishTv;
    private LinearLayout groupLayout;
    private View anchorView;
    private Context context;

    public PickerDialogBuilder(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public PickerDialogBuilder create() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_selector, null);
        bgLayout = (LinearLayout) contentView.findViewById(R.id.lLayout_bg);
        titleTv = (TextView) contentView.findViewById(R.id.txt_title);
        finishTv = (TextView) contentView.findViewById(R.id.tv_finish);
        groupLayout = (LinearLayout) contentView.findViewById(R.id.popup_Group);

        //Creating the PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return this;
    }

    public PickerDialogBuilder setOnConfirmListener(View.OnClickListener listener) {
        // Wraps the listener so that confirming also closes the popup.
        finishTv.setOnClickListener(new PopupClickListener(this, listener));
        return this;
    }

    public PickerDialogBuilder setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public PickerDialogBuilder addContent(View view) {
        // Each call adds another view and none are removed, so repeated calls stack content.
        groupLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public void show() {
        //Some stuff to close the popup when clicking somewhere out of the popup window
        //and apply the animation to it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable also lets the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_translate_animation);
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
