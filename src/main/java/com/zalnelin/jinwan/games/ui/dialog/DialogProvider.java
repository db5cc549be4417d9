/*
 * Supplies waiting dialogs by index and declares a release call.
 */
package com.zalnelin.jinwan.games.ui.dialog;

/**
 * 弹框提供者
 */
public interface DialogProvider {
    WaitingDialog getDialog(int index);
    void release();
}
