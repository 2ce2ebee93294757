/*
 * A span lookup for a GridLayoutManager under LoadMoreHeaderFooterAdapter that makes the header
 * and the footer fill the whole row.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LoadMoreHeaderFooterAdapter owner;
    final GridLayoutManager manager;

    HeaderFooterSpanSizeLookup(LoadMoreHeaderFooterAdapter owner, GridLayoutManager glm) {
        this.owner = owner;
        this.manager = glm;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions include the header. For example, with 2 spans, position 0 returns 2. Item
        // positions are passed unchanged to spanSizeListener, or get 1 when no listener is set.
        if (owner.recyclerView.spanSizeListener != null) {
            return owner.isHeaderPosition(position) || owner.isFooterPosition(position)
                    ? manager.getSpanCount() : owner.recyclerView.spanSizeListener.setSpanSize(position);
        } else {
            return owner.isHeaderPosition(position) || owner.isFooterPosition(position)
                    ? manager.getSpanCount() : 1;
        }
    }
}
