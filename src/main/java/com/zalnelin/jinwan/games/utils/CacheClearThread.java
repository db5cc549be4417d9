/*
 * Runs AppContext.clearAppCache on its own thread and reports the outcome to the given Handler as
 * a Message. The Message's what is 1 on success, or -1 when an Exception is thrown. The Handler
 * decides on which thread and how that result is shown.
 */
package com.zalnelin.jinwan.games.utils;

import android.os.Handler;
import android.os.Message;

import com.zalnelin.jinwan.games.global.AppContext;

class CacheClearThread extends Thread {
        private final Handler handler;
        private final AppContext app;

    CacheClearThread(AppContext app, Handler handler) {
            this.app = app;
            this.handler = handler;
        }

        @Override
        public void run() {
            final Message msg = new Message();
            try {
                app.clearAppCache();
                msg.what = 1;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = -1;
            }
            // Sent after either branch, so the handler hears exactly once for any Exception; an
            // Error escapes the catch and sends nothing.
            handler.sendMessage(msg);
        }
}
