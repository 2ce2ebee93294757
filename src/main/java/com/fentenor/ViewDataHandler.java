package com.fentenor;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the list entries of a page, groups them by their list view and hands each group to
 * {@link #handleChange}.
 */
public abstract class ViewDataHandler {
    private final List<ListEntry> entries = new ArrayList<ListEntry>();

    protected void clearData() {
        entries.clear();
    }

    /** Adds the list entries among {@code list}, each once. */
    protected void addEntries(List<? extends ListEntry> list) {
        if (list == null) {
            return;
        }
        for (ListEntry entry : list) {
            if (entry != null && !TextUtils.isEmpty(entry.getViewPath()) && !entries.contains(entry)) {
                entries.add(entry);
            }
        }
    }

    protected void renderViews(String activityName, View decorView) {
        Map<String, ListChangeData> groups = new LinkedHashMap<String, ListChangeData>();
        for (ListEntry entry : entries) {
            if (!TextUtils.equals(entry.getKey(), activityName)) {
                continue;
            }
            ListChangeData data = groups.get(entry.getViewPath());
            if (data == null) {
                data = new ListChangeData(entry.getViewPath());
                groups.put(entry.getViewPath(), data);
            }
            data.add(entry);
        }
        for (ListChangeData data : groups.values()) {
            handleChange(data, activityName, decorView);
        }
    }

    protected View findView(String activityName, String viewPath, View decorView) {
        return ItemBinder.findView(activityName, decorView, viewPath);
    }

    protected abstract boolean handleChange(ListChangeData changeData, String activityName, View decorView);
}
