package com.fentenor;

import android.view.View;

import java.util.List;

/**
 * Applies a page's visual changes and click stats to its window's views.
 */
public interface ViewRenderer {
    void renderAll(String target, List<ChangeRecord> changeList, List<ListStatItem> stats, View decor);

    void renderChanges(String target, View decor, List<ChangeRecord> changeList);

    void renderStats(String target, View decor, List<ListStatItem> statList);

    void clear();
}
