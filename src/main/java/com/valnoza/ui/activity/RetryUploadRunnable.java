/*
 * Uploads the image of the activity's current image slot when run, reading currentImageInfo at run
 * time rather than when the runnable is created.
 */
package com.valnoza.ui.activity;

class RetryUploadRunnable implements Runnable {
    final ConsignSellerActivity activity;

    RetryUploadRunnable(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.uploadImage(this.activity.currentImageInfo);
    }
}
