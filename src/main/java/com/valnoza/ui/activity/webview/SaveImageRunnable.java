/*
 * Runs on the thread started by SaveImageHandler and passes the page's URL string to the
 * activity's downloadAndSaveImage, off the main thread.
 */
package com.valnoza.ui.activity.webview;

class SaveImageRunnable implements Runnable {
    final String url;
    final SaveImageHandler handler;

    SaveImageRunnable(SaveImageHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        handler.activity.downloadAndSaveImage(url);
    }
}
