package com.fentenor;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes and click stats of the rows of one list view.
 */
public class ListChangeData {
    private final String viewPath;
    private final List<ChangeRecord> changes = new ArrayList<ChangeRecord>();
    private final List<ListStatItem> stats = new ArrayList<ListStatItem>();

    public ListChangeData(String viewPath) {
        this.viewPath = viewPath;
    }

    public String getViewPath() {
        return viewPath;
    }

    void add(ListEntry entry) {
        if (entry instanceof ChangeRecord) {
            changes.add((ChangeRecord) entry);
        } else if (entry instanceof ListStatItem) {
            stats.add((ListStatItem) entry);
        }
    }

    public List<ChangeRecord> getChanges() {
        return changes;
    }

    public List<ListStatItem> getStats() {
        return stats;
    }

    public List<ListStatItem> getStatItems() {
        return stats;
    }
}
