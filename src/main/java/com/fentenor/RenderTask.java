/*
 * Runs one synchronous render pass over a page's root views. It chooses where the records come
 * from, then for each non-null root runs the renderer's three passes in a fixed order, and finally
 * resets the renderer. Any Throwable raised during the pass is logged instead of propagated.
 */
package com.fentenor;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * 渲染任务
 */
public class RenderTask implements Runnable {
    private JSONObject config; // 动态配置数据
    private List<ChangeRecord> changes; // 变化记录
    private List<ListStatItem> stats; // 计数统计数据
    private View[] views; // dialog和content
    private String pageName; // 当前页面
    private ViewRenderer renderer; // 渲染器

    public RenderTask(JSONObject result, View[] view, String target, ViewRenderer renderer) {
        config = result;
        views = view;
        pageName = target;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        try {
            if (renderer == null) {
                return;
            }

            if (views == null) {
                return;
            }

            if (views.length == 0) {
                return;
            }

            AdhocLogger.debug("Rendering", "Task start.getView" + pageName);
            AdhocLog.d("RenderTask", "run -------- Task start ");
            String target = pageName;
            // Normally the records come from the cached store. While ExposureTracker is tracking,
            // they are parsed from the JSON passed in instead, and the data is marked new.
            if (!ExposureTracker.getInstance().isTracking()) {
                changes = RenderDataManager.getInstance().getChanges(target);
                stats = RenderDataManager.getInstance().getStats(target);
            } else {
                RenderDataManager.getInstance().markNew();
                changes = ChangeRecord.parseList(target, config);
                stats = ListStatItem.parseList(target, config);
            }

            for (View view : views) {
                if (view != null) {
                    AdhocLog.d("runable", "start handTask");
                    // The three passes run in this order on one root before the next root starts.
                    renderer.renderAll(target, changes, stats, view);
                    renderer.renderChanges(target, view, changes);
                    renderer.renderStats(target, view, stats);
                }
            }
        } catch (Throwable ignore) {
            AdhocLog.e(ignore);
        } finally {
            // Resetting here discards this pass's bindings before the next task runs, including
            // after an error or an empty view array.
            renderer.clear();
            AdhocLogger.debug("Rendering", "Task end.");
        }
    }
}
