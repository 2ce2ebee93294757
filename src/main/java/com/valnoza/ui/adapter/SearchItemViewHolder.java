/*
 * Holds a search result row's image view and its adapter; the constructor leaves image null.
 */
package com.valnoza.ui.adapter;

import com.valnoza.widget.ResizeImageView;

class SearchItemViewHolder {
    ResizeImageView image;
    final SearchResultAdapter adapter;

    SearchItemViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

}
