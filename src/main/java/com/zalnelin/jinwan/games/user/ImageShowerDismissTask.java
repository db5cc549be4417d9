/*
 * Dismisses the loading dialog given at construction each time it runs; as a Runnable, it can be
 * handed to anything that runs tasks later.
 */
package com.zalnelin.jinwan.games.user;

class ImageShowerDismissTask implements Runnable {
    final ImageShower shower;
    private final ImageLoadingDialog loadingDialog;

    ImageShowerDismissTask(ImageShower imageShower, ImageLoadingDialog imageLoadingDialog) {
        this.shower = imageShower;
        this.loadingDialog = imageLoadingDialog;
    }

    public void run() {
        this.loadingDialog.dismiss();
    }
}
