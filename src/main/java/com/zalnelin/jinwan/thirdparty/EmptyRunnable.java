/*
 * A Runnable whose run method does no work.
 */
package com.zalnelin.jinwan.thirdparty;

class EmptyRunnable implements Runnable {

    @Override
    public void run() {

	}

}
