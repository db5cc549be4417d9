/*
 * Builds a dialog window around one inflated common layout with a header, a content frame and a
 * two-button bar, and lets callers fill each part after construction. The constructor reads the
 * padding and inflates the layout, so every setter can work on the found views straight away.
 * Messages are parsed as HTML into a padded TextView inside a ScrollView placed in the content
 * frame. Button setters wrap the caller's listener and keep both dividers in step with which
 * buttons show. Content goes through setCustomView, since the public setContentView overrides do
 * not attach the view they are given.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

public class AppDialog extends Dialog {
    /**
     * Padding in pixels, read once from the dialog padding dimension; the int cast drops any
     * fraction.
     */
    private final int padding;
    protected Button negativeButton;
    protected Button positiveButton;
    /**
     * Default action for a button set with a null listener: it dismisses the dialog passed to it.
     * Protected, so a subclass may swap it.
     */
    protected DialogInterface.OnClickListener dismissListener = new DismissClickListener(this
    );
    protected FrameLayout contentContainer;
    protected View buttonBarDivider;
    protected View buttonDivider;
    protected DialogTitleView titleView;
    protected View dialogView;

    public AppDialog(Context context, int style) {
        super(context, style);
        this.padding = (int) getContext().getResources()
                .getDimension(R.dimen.global_dialog_padding);
        // Runs from the constructor, so an initViews overridden in a subclass runs before that
        // subclass's own field initializers.
        this.initViews(context);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getResources().getString(resId));
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initViews(Context context) {
        // Starts not cancelable; DialogFactory.createCommonDialog turns cancelling back on.
        this.setCancelable(false);
        // Must come before any content is set, as the platform rejects feature requests after
        // that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        this.titleView = (DialogTitleView) this.dialogView.findViewById(R.id.dialog_header);
        this.contentContainer = (FrameLayout) this.dialogView
                .findViewById(R.id.content_container);
        this.buttonBarDivider = this.dialogView
                .findViewById(R.id.button_bar_divider);
        this.buttonDivider = this.dialogView
                .findViewById(R.id.button_divder);
        this.positiveButton = (Button) this.dialogView.findViewById(R.id.positive_bt);
        this.negativeButton = (Button) this.dialogView.findViewById(R.id.negative_bt);
        // addOnLayoutChangeListener exists only from Honeycomb on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.dialogView.addOnLayoutChangeListener(new DialogLayoutChangeListener(this));
        }

        // Calls super directly because this class's own setContentView overloads never attach a
        // view.
        super.setContentView(this.dialogView);
    }

    public void setMessage(Spanned message) {
        ScrollView scr = new ScrollView(this.getContext());
        scr.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView msg = new TextView(this.getContext(), null, R.style.dialog_pinterest_text);
        msg.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The text carries its own padding and 1.3x line spacing, and the ScrollView lets a long
        // message scroll.
        msg.setPadding(this.padding, this.padding, this.padding, this.padding);
        msg.setLineSpacing(0.0F, 1.3F);
        msg.setText(message);
        msg.setTextColor(this.getContext().getResources().getColor(R.color.black));

        scr.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero container padding here, because the TextView is already padded.
        this.setCustomView(scr, 0);
    }

    public void setCustomView(View view) {
        this.setCustomView(view, this.padding);
    }

    public void setCustomView(View view, int padding) {
        // Replaces any earlier content, so only the last view set stays.
        this.contentContainer.removeAllViews();
        this.contentContainer.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentContainer.addView(view, params);
    }

    public void setMessage(String message) {
        // The string is parsed as HTML, so tags change formatting and literal angle brackets must
        // be escaped to show.
        this.setMessage(Html.fromHtml(message));
    }

    public void setNegativeButton(String title, DialogInterface.OnClickListener listener) {
        // A null or empty title hides this button and the divider between the buttons.
        if (!TextUtils.isEmpty(title)) {
            this.negativeButton.setText(title);
            this.negativeButton.setOnClickListener(new NegativeClickListener(
                    this, listener));
            this.negativeButton.setVisibility(View.VISIBLE);
            // The middle divider shows only when both buttons are visible; e.g. positive already
            // shown, then a negative title set, turns it on.
            if (this.positiveButton.getVisibility() == View.VISIBLE){
                buttonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            this.negativeButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        // The bar divider shows whenever at least one button is visible; clearing both titles
        // hides it.
        if (this.positiveButton.getVisibility() != View.VISIBLE && this.negativeButton.getVisibility() != View.VISIBLE) {
            this.buttonBarDivider.setVisibility(View.GONE);
        } else {
            this.buttonBarDivider.setVisibility(View.VISIBLE);
        }

    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        this.setPositiveButton(this.getContext().getString(resId), listener);
    }

    /**
     * Mirrors setNegativeButton with the two buttons' roles swapped.
     */
    public void setPositiveButton(String title, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            this.positiveButton.setText(title);
            this.positiveButton.setOnClickListener(new PositiveClickListener(
                    this, listener));
            this.positiveButton.setVisibility(View.VISIBLE);
            if (this.negativeButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            this.positiveButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        if (this.positiveButton.getVisibility() != View.VISIBLE && this.negativeButton.getVisibility() != View.VISIBLE) {
            this.buttonBarDivider.setVisibility(View.GONE);
        } else {
            this.buttonBarDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On large screens the window width is set to the pixel value dpToPx gives for 360, but
        // only when that is narrower than the screen; e.g. 720 on a 1080-pixel screen sets width
        // 720, while on a 600-pixel screen the width is left as is.
        if (NetworkUtils.isLargeScreen()) {
            int w = (int) NetworkUtils.dpToPx(360.0F);
            if (w < NetworkUtils.getScreenWidth()) {
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.width = w;
                this.getWindow().setAttributes(lp);
            }

        }
    }

    @Override
    public void setContentView(int layoutResID) {
        this.setCustomView(null);
    }

    @Override
    public void setContentView(View view) {
        // The view is not used; this always ends in the Error thrown by the two-argument overload.
        this.setContentView(null, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    @Override
    public void setTitle(int titleId) {
        this.setTitle(this.getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title hides the whole header instead of showing blank text.
        if (title != null && title.length() > 0) {
            this.titleView.titleTv.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

    }
}
