/*
 * Global-layout listener on one activity's decor view that re-renders the screen when its layout
 * changes. Each callback first checks that the activity is set and not an assist activity, and
 * that RenderManager's render state is enabled and ready. It then compares the current view count
 * with the count stored in LayoutCountManager. A changed count renders at once and stores the new
 * count; an unchanged count, or a layout arriving during a render, reposts one reusable Runnable
 * through MainThreadPoster. detach removes the listener and drops the activity, which makes any
 * later callback return early.
 */
package com.fentenor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 界面元素变化监听
 */
public class RenderViewChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 首次布局时间
    private long lastCheckTime;
    // 当前Activity
    private Activity activity;
    private Context context;
    private Runnable pendingCheck;
    /**
     * True only while refreshRender is running its two calls.
     */
    private volatile boolean rendering = false;

    public RenderViewChangeListener(Activity activity) {
        this.activity = activity;
        if (this.activity != null) {
            this.context = activity.getApplicationContext();
        }
    }

    /**
     * Renders through RenderManager, which skips while exposure tracking is active, and then
     * refreshes exposure tracking.
     */
    final void refreshRender() {
        rendering = true;

        RenderManager.getInstance().refreshIfAllowed();
        ExposureTracker.getInstance().refresh();

        rendering = false;
    }

    /**
     * 启动
     */
    public void attach() {
        if (activity == null) {
            AdhocLog.w("RenderViewChangeListener", "start method activity is null");
            return;
        }
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
    }

    public void detach() {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            // removeGlobalOnLayoutListener is the pre-API-16 name for the same removal.
            if (Build.VERSION.SDK_INT < 16) {
                decor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            activity = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        AdhocLog.d("Test---Debug", "onGlobalLayout -------- activity name = " + (activity == null ? "null" : activity.getClass().getName()));
        AdhocLog.d("Test---Debug", "onGlobalLayout -------- " + RenderManager.getInstance().isRenderStateEnabled());
        AdhocLog.d("Test---Debug", "onGlobalLayout1111 -------- " + RenderManager.getInstance().getRenderState().isReady());
        try {
            if (lastCheckTime == 0) {
                lastCheckTime = System.currentTimeMillis();
            }
            if (activity == null) {
                return;
            } else if (CommonUtils.isAssistActivity(activity)) {
                return;
            } else if (!RenderManager.getInstance().isRenderStateEnabled()) {
                return;
            } else if (!RenderManager.getInstance().getRenderState().isReady()) {
                return;
            }

            // 视图数量发生变化时立即重新渲染
            int count = LayoutCountManager.getInstance().getCount(activity);
            // Example: the first layout of a screen with 40 views finds no stored count (0), so it
            // renders at once and stores 40. Later passes that still count 40 take the posted
            // path.
            int countNow = ActivityChecker.countViews(activity.getWindow().getDecorView());
            AdhocLog.d("RenderViewChangeListener", "onGlobalLayout -------- countNow = " + countNow + "/////count = " + count);
            if (rendering || countNow == count) {
                // Removing the earlier post before adding it again means a burst of unchanged
                // layouts leaves one pending check rather than many.
                if (pendingCheck != null) {
                    MainThreadPoster.getInstance().removeRunnable(pendingCheck);
                }
                // The runnable is created once and reused, which is what lets removeRunnable match
                // the earlier post.
                if (pendingCheck == null) {
                    pendingCheck = new Runnable() {
                        @Override
                        public void run() {
                            refreshRender();
                        }
                    };
                }
                MainThreadPoster.getInstance().addRunnable(pendingCheck);
            } else {
                refreshRender();
                LayoutCountManager.getInstance().setCount(activity, countNow);
            }
        } catch (Throwable ignore) {
            // Errors are logged so that no failure propagates out of the layout callback.
            AdhocLog.e(ignore);
        }
    }
}
