/*
 * Renders product-detail sections, each with a title and a horizontal grid backed by a nested
 * ProductGridAdapter. A section titled 推荐搭配 keeps that title and gets a compact grid. Every other
 * section is labelled 相似单品 and gets a non-compact grid. In both cases the grid has one row for
 * fewer than six products and two rows from six upward.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductDetailChildListItemBean;

import java.util.List;

public class ProductDetailChildAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductDetailChildListItemBean> items;

    public ProductDetailChildAdapter(Context context, List<ProductDetailChildListItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public ProductDetailChildViewHolder createHolder(ViewGroup parent, int viewType) {
        ProductDetailChildViewHolder mappedProductDetailChildViewHolder = new ProductDetailChildViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_child_list, parent, false));
        return mappedProductDetailChildViewHolder;
    }

    public void bindHolder(ProductDetailChildViewHolder holder, int position) {

        ProductDetailChildListItemBean item = items.get(position);
        // item.items must be non-null; its size decides the grid's row count.
        int count = item.items.size();
        if ("推荐搭配".equals(item.title)) {
            holder.titleView.setText("推荐搭配");

            // 根据"推荐搭配" 商品的数量确定GridLayoutManager的行数
            holder.recyclerView
                .setLayoutManager(new GridLayoutManager(context, count < 6 ? 1 : 2, GridLayoutManager.HORIZONTAL, false));

            // 设置adapter
            holder.recyclerView.setAdapter(new ProductGridAdapter(context, item.items, true, context.toString()));

        } else {
            // Any other title, including null, is displayed as 相似单品.
            holder.titleView.setText("相似单品");
            holder.recyclerView
                .setLayoutManager(new GridLayoutManager(context, count >= 6 ? 2 : 1, GridLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(new ProductGridAdapter(context, item.items, false, context.toString()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductDetailChildViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
