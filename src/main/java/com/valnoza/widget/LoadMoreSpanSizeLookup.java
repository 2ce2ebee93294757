/*
 * A span lookup for a GridLayoutManager under LoadMoreAdapter that makes the footer fill every
 * column.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;

class LoadMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LoadMoreAdapter owner;
    final GridLayoutManager manager;

    LoadMoreSpanSizeLookup(LoadMoreAdapter owner, GridLayoutManager glm) {
        this.owner = owner;
        this.manager = glm;
    }

    @Override
    public int getSpanSize(int position) {
        if (owner.recyclerView.spanSizeListener != null) {
            // For example, with 3 spans the footer returns 3. Other positions use
            // spanSizeListener's value when a listener is set, and 1 otherwise.
            return owner.isFooterPosition(position) ? manager.getSpanCount() : owner.recyclerView.spanSizeListener.setSpanSize(position);
        } else {
            return owner.isFooterPosition(position) ? manager.getSpanCount() : 1;
        }
    }
}
