/*
 * Runs on the UI thread after a download succeeds, closing the progress dialog and telling the
 * panel the download finished.
 */
package com.valnoza.widget;

class DismissProgressRunnable implements Runnable {

    final BeautyDownloadListener outer;

    DismissProgressRunnable(BeautyDownloadListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        if (outer.owner.outer.pannel.waitDialog != null) {
            outer.owner.outer.pannel.waitDialog.dismiss();
            // Cleared so the next download's first progress report creates a fresh WaitDialog.
            outer.owner.outer.pannel.waitDialog = null;
        }
        outer.owner.outer.pannel.onDownloadFinish(outer.owner.outer.pannel.currentItem, outer.position);
    }
}
