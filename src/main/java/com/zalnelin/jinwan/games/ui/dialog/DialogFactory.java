/*
 * Creates the two dialog kinds: a common dialog that can be cancelled by back or by touching
 * outside, and a waiting dialog with its text set.
 */
package com.zalnelin.jinwan.games.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.zalnelin.jinwan.R;

/**
 * 弹框工厂
 */
public class DialogFactory {
    public static AppDialog createCommonDialog(Context context) {
        AppDialog dialog = new AppDialog(context, R.style.dialog_common);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static WaitingDialog createWaitingDialog(Activity activity, String text) {
        // Stays null if construction or setText throws, so callers must check the result.
        WaitingDialog waitDialog = null;
        try {
            waitDialog = new WaitingDialog(activity, R.style.dialog_waiting);
            waitDialog.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return waitDialog;
    }
}
