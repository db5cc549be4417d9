/*
 * A dialog styled with ImageloadingDialogStyle whose content is the dialog_imageloading layout,
 * set in onCreate so it is inflated when the dialog is first shown.
 */
package com.zalnelin.jinwan.games.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zalnelin.jinwan.R;

public class ImageLoadingDialog extends Dialog {
    public ImageLoadingDialog(Context context) {
        super(context, R.style.ImageloadingDialogStyle);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imageloading);
    }
}
