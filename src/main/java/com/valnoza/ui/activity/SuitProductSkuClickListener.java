/*
 * Bound to one product and its size RecyclerView, turns a tap at a position into a size selection
 * on SuitProductListActivity.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.SuitProductBean;

/**
 * 实现产品SKU点击实现
 */
class SuitProductSkuClickListener implements ViewPositionCallback {
    final SuitProductListActivity activity;
    final SuitProductBean bean;
    final RecyclerView recyclerView;

    SuitProductSkuClickListener(SuitProductListActivity activity, SuitProductBean suitProductBean, RecyclerView recyclerView) {
        this.activity = activity;
        this.bean = suitProductBean;
        this.recyclerView = recyclerView;
    }

    public void onViewPositioned(View view, int position) {
        SkuBean sku = this.bean.sku_info.get(position);
        // The position indexes bean.sku_info directly. Only SKUs with stock above zero are
        // selected, so tapping an out-of-stock size does nothing.
        if (sku.stock > 0) {
            this.activity.selectSize(this.recyclerView, sku);
        }
    }
}
