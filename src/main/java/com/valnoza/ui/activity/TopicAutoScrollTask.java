/*
 * Task on TopicActivity that reschedules itself to load the visible parts every 5 seconds while
 * parts remain to load.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class TopicAutoScrollTask implements Runnable {
    final TopicActivity activity;

    TopicAutoScrollTask(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It reposts itself only while the list is non-empty and loadedCount is below the
        // adapter's item count. Once loadedCount reaches that count, the task stops.
        if(CommonUtils.isNotEmpty(this.activity.partList) && this.activity.loadedCount < this.activity.adapter.getItemCount()) {
            this.activity.loadVisibleParts();
            this.activity.recyclerView.postDelayed(this, 5000L);
        }

    }
}
