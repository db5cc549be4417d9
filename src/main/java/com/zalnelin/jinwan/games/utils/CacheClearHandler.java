/*
 * Receives the cache-clear result on the thread whose Looper it was created with: a what of 1
 * shows a success toast, and any other value shows a failure toast.
 */
package com.zalnelin.jinwan.games.utils;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.global.AppContext;

class CacheClearHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // CacheClearThread sends 1 on success and -1 on failure, so -1 and any other value
            // land in the else branch.
            if (msg.what == 1) {
                AppContext.showToastShort("缓存清除成功");
            } else {
                AppContext.showToastShort("缓存清除失败");
            }
        }
}
