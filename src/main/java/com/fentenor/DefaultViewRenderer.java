/*
 * Renders a page's configured records onto one root view in three separate ways. renderAll hands
 * everything to a ListDataHandler. renderChanges finds each change's target view and binds the
 * change to it through a ChangeBinder. renderStats forwards to the StatRenderer given at
 * construction. The ChangeBinder keeps its bindings until clear() is called, which RenderTask does
 * after each pass.
 */
package com.fentenor;

import android.view.View;

import java.util.List;

/**
 * 默认控件渲染器
 */
public class DefaultViewRenderer implements ViewRenderer {
    private ListDataHandler changeApplier; // 数据应用器
    private ChangeBinder changeBinder; // 修改绑定器
    private StatRenderer statRenderer; // 统计渲染器

    public DefaultViewRenderer(StatRenderer statRenderer) {
        this.statRenderer = statRenderer;
        this.changeApplier = new ListDataHandler(ListRenderManager.createDefault());
        this.changeBinder = new ChangeBinder();
    }

    /**
     * A null view means the record's path did not resolve under this root, as happens when a
     * change targets a view in the other rendered root, so the record is skipped for this root.
     */
    private void bindChange(View view, final ChangeRecord change) {
        if (view != null && change != null) {
            changeBinder.bind(view, change);
        }
    }

    /**
     * 修改视图样式
     */
    private void applyChangeTo(String target, final ChangeRecord change, final View decor) {
        String viewPath = change.getTarget();

        // The view is resolved from the page name, the root being rendered and the record's own
        // target path.
        View view = ItemBinder.findView(target, decor, viewPath);
        AdhocLog.w((new StringBuilder()).append("view is null ").append(view==null? "true":"false"+view.toString()+ " "+view.hashCode()).append(change.toString()).toString());
        bindChange(view, change);
    }

    /**
     * 应用多个修改记录
     */
    private void applyChanges(String target, List<ChangeRecord> changeList, View decor) {
        // Null and empty records are skipped, so a record that parsed but carries nothing is never
        // looked up.
        for (ChangeRecord change : changeList) {
            if (change != null && !change.isEmpty()) {
                applyChangeTo(target, change, decor);
            }
        }
    }

    @Override
    public void clear() {
        changeBinder.clear();
    }

    @Override
    public void renderChanges(String target, View decor, List<ChangeRecord> changeList) {
        if (changeList == null) {
            return;
        }

        applyChanges(target, changeList, decor);
    }

    @Override
    public void renderAll(String target, List<ChangeRecord> changeList, List<ListStatItem> stats,
                          View decor) {
        changeApplier.renderData(target, changeList, stats, decor);
    }

    @Override
    public void renderStats(String target, View decor, List<ListStatItem> statList) {
        statRenderer.render(target, decor, statList);
    }
}
