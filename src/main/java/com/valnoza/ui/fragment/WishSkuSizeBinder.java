/*
 * Binds one row of a size chart dialog for the SKU given at construction. The row's string becomes
 * the title, and its index in firstColumn chooses which value each skuSizeDetail entry
 * contributes. Old cells are removed first, then one cell is inflated and added per detail entry.
 * The width of the sub layout is set from the screen width and the number of columns.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class WishSkuSizeBinder implements SlimInjector {
    private final WishProductFragment fragment;
    private final SkuBean sku;

    WishSkuSizeBinder(WishProductFragment fragment, SkuBean sku) {
        this.fragment = fragment;
        this.sku = sku;
    }

    @Override
    public void onInject(Object o, IViewInjector viewInjector) {
        bindSizeColumn((String) o, viewInjector);
    }

    public void bindSizeColumn(String result, IViewInjector viewInjector) {
        // indexOf returns -1 when the string is not in firstColumn, and that value is then used in
        // the cell lookups below.
        int i = sku.skuSizeInfo.firstColumn.indexOf(result);
        TextView title = (TextView) viewInjector.findViewById(R.id.tv_wish_dialog_size_title);
        LinearLayout first = (LinearLayout) viewInjector.findViewById(R.id.ll_wish_dialog_size_sub);
        LinearLayout detail = (LinearLayout) viewInjector.findViewById(R.id.ll_wish_dialog_size_detail);
        title.setText(result);
        // Clearing first keeps cells from piling up when a row view is bound again.
        detail.removeAllViews();

        for (int j = 0; j < sku.skuSizeInfo.skuSizeDetail.size(); j++) {
            LinearLayout size = (LinearLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_wish_dialog_size, detail, false);
            TextView content = (TextView) size.findViewById(R.id.tv_wish_dialog_size_content);
            // When a detail has a non-empty column label, index 0 shows the label and later
            // indexes shift down by one into size; for example, i = 2 shows size.get(1). Without a
            // label, size.get(i) is used directly.
            if (!TextUtils.isEmpty(sku.skuSizeInfo.skuSizeDetail.get(j).column)) {
                if (i == 0) {
                    content.setText(sku.skuSizeInfo.skuSizeDetail.get(j).column);
                } else {
                    content.setText(sku.skuSizeInfo.skuSizeDetail.get(j).size.get(i - 1));
                }
            } else {
                content.setText(sku.skuSizeInfo.skuSizeDetail.get(j).size.get(i));
            }

            // The conditional is promoted to float, so the division is done in floating point
            // before the cast. Up to five columns share the screen width minus 28 dp evenly; more
            // than five divide by 5.5. For example, 996 px left over with 4 columns gives 249, and
            // with 8 columns gives about 181.
            int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 28.0F)) / (sku.skuSizeInfo.firstColumn.size() <= 5 ? sku.skuSizeInfo.firstColumn.size() : 5.5F));
            ViewGroup.LayoutParams layoutParams = first.getLayoutParams();
            // The width is applied to the sub layout, not to each cell, and the same value is set
            // again on every iteration.
            layoutParams.width = width;
            first.setLayoutParams(layoutParams);
            detail.addView(size);
        }
    }
}
