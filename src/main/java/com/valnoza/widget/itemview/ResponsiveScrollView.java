/*
 * Detects when scrolling has stopped by polling getScrollY. A task compares the current offset
 * with the last one it saw. While they differ it stores the new offset and reposts itself after
 * checkDelay; once they match it calls the registered listener.
 */
package com.valnoza.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @description 可响应停止事件的ScrollView
 */
public class ResponsiveScrollView extends ScrollView {
    private int lastScrollY;
    /**
     * Polling interval in milliseconds passed to postDelayed.
     */
    private int checkDelay = 100;

    private OnScrollStoppedListener scrollStoppedListener;

    public ResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @description 滚动停止的回调接口
     */
    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    /**
     * 设置滚动停止监听器
     *
     * @param scrollStoppedListener 滚动停止监听器
     */
    public void setOnScrollStoppedListener(OnScrollStoppedListener scrollStoppedListener) {
        this.scrollStoppedListener = scrollStoppedListener;
    }

    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            //scrollY在100ms的时间判断是否滚动
            int scrollY = getScrollY();
            // A stop means two samples checkDelay apart are equal, e.g. 340 then 340 after 100 ms.
            // A change such as 300 to 340 stores 340 and checks again.
            if (lastScrollY - scrollY != 0) {
                //滚动中
                lastScrollY = getScrollY();
                postDelayed(scrollCheckTask, checkDelay);
            } else {
                //滚动停止
                if (scrollStoppedListener != null) {
                    // Once stopped the task is not reposted. With no listener set, the stop passes
                    // without a callback.
                    scrollStoppedListener.onScrollStopped();
                }
            }
        }
    };

}
