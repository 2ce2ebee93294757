/*
 * Holds the views of one order row: its status and date texts and an inner product list. The inner
 * list gets its layout manager once, here, so the adapter set on each bind can lay out its items
 * with no further setup.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class OrderInfoViewHolder extends RecyclerView.ViewHolder {
    RecyclerView detailList;
    View dividerView;
    TextView statusText;
    TextView orderDateText;

    final OrderInfoAdapter adapter;

    public OrderInfoViewHolder(OrderInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        detailList = (RecyclerView) itemView.findViewById(R.id.detail_list);
        dividerView = itemView.findViewById(R.id.item_root);
        statusText = (TextView) itemView.findViewById(R.id.order_status_text);
        orderDateText = (TextView) itemView.findViewById(R.id.order_date_text);

        // LinearLayoutManager is vertical by default. Without a layout manager, a RecyclerView
        // shows no items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        detailList.setLayoutManager(linearLayoutManager);
    }
}
