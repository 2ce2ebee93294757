/*
 * Relays a long press to the holder's onHeaderLongPress with the bean captured at construction.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.valnoza.ui.bean.ProductBean;

class ProductLongClickListener implements View.OnLongClickListener {

    final ProductHolder holder;
    final ProductBean bean;

    ProductLongClickListener(ProductHolder holder, ProductBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.onHeaderLongPress(bean);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
