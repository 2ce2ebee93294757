/*
 * Caches the left_image and right_image views of one item_search_result_list row, the two squares
 * SearchGridAdapter fills with entries 2n and 2n+1 of its list.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class SearchGridViewHolder extends RecyclerView.ViewHolder {
    
    final SearchGridAdapter adapter;

    ImageView leftImage;
    ImageView rightImage;

    public SearchGridViewHolder(SearchGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        leftImage = (ImageView) itemView.findViewById(R.id.left_image);
        rightImage = (ImageView) itemView.findViewById(R.id.right_image);
    }
}
