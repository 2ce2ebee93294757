package com.fentenor;

import android.view.View;

import java.util.List;

/**
 * Attaches the click stats of a page's views (those outside lists).
 */
public class StatRenderer {

    public void render(String target, View decor, List<ListStatItem> statList) {
        if (statList == null || decor == null) {
            return;
        }
        for (ListStatItem stat : statList) {
            if (stat == null || stat.getTarget() == null) {
                continue;
            }
            View view = ItemBinder.findView(target, decor, stat.getTarget());
            if (view != null) {
                ItemBinder.attachStat(view, stat);
            }
        }
    }
}
