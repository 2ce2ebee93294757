/*
 * Grid span lookup set by HeaderFooterAdapter: header and footer rows take the layout manager's
 * full span count, and every other row takes one span.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderFooterSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final HeaderFooterAdapter adapter;

    final GridLayoutManager layoutManager;

    HeaderFooterSpanLookup(HeaderFooterAdapter headerFooterAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = headerFooterAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return (this.adapter.isHeaderPosition(position) || this.adapter.isFooterPosition(position)) ? this.layoutManager.getSpanCount() : 1;
    }
}
