// Stand-in for the iFlytek speech service (not rebuilt): the speech dialog. With no speech
// service here it shows a line that says so; no result ever comes from it.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(32, 32, 32, 32);
        text.setText("Speech input is not available");
        setContentView(text);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
