/*
 * Shows a non-cancelable dialog without a title, holding a text view from the wait layout. The
 * view is inflated and set in the constructor, so setText works right away, before show. onCreate
 * narrows the window on large screens the same way AppDialog does, to the dpToPx value for 360
 * when that is below the screen width.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

public class WaitingDialog extends Dialog {
    private TextView waitingTv;

    public WaitingDialog(Context context, int style) {
        super(context, style);
        this.initView(context);
    }

    private void initView(Context context) {
        this.setCancelable(false);
        // Requested before setContentView, as the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
        waitingTv = (TextView) dialogView.findViewById(R.id.waiting_tv);
        this.setContentView(dialogView);
    }

    public void setText(String m){
        waitingTv.setText(m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NetworkUtils.isLargeScreen()) {
            int w = (int) NetworkUtils.dpToPx(360.0F);
            if (w < NetworkUtils.getScreenWidth()) {
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.width = w;
                this.getWindow().setAttributes(lp);
            }
        }
    }
}
