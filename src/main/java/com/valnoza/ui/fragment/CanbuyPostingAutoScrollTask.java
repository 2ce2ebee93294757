/*
 * Runnable that repeatedly reveals the posting fragment's next batch of parts while parts exist
 * and fewer items are loaded than the adapter holds.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class CanbuyPostingAutoScrollTask implements Runnable {

    final CanbuyPostingFragment fragment;

    CanbuyPostingAutoScrollTask(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(fragment.postingParts) && fragment.loadedCount < fragment.adapter.getItemCount()) {
            fragment.showNextPartBatch();
            // Re-posts itself every 5 * 1000 = 5000 ms; once the guard fails it is not rescheduled
            // and the cycle ends.
            fragment.recyclerView.postDelayed(this, 5 * 1000);
        }
    }
}
