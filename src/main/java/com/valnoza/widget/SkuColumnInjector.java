/*
 * Renders one column of the SKU size table in the product detail bottom sheet. The data item is a
 * header from firstColumn, shown as the column title, and one cell per skuSizeDetail row is
 * inflated into lineContent. When a row has a column label, header 0 shows that label and later
 * headers read size at their index minus one. Rows without a label read size at the header's own
 * index.
 */
package com.valnoza.widget;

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

class SkuColumnInjector implements net.idik.lib.slimadapter.SlimInjector {

    final NewProductDetailBottomSheetDialog dialog;
    final SkuBean sku;

    SkuColumnInjector(NewProductDetailBottomSheetDialog dialog, SkuBean sku) {
        super();
        this.dialog = dialog;
        this.sku = sku;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        String item = (String) data;
        int selectedColumnIndex = sku.skuSizeInfo.firstColumn.indexOf(item);
        TextView columnTitle = (TextView) injector.findViewById(R.id.column_title);
        LinearLayout columnContent = (LinearLayout) injector.findViewById(R.id.column_content);
        LinearLayout lineContent = (LinearLayout) injector.findViewById(R.id.lineContent);
        columnTitle.setText(item);
        lineContent.removeAllViews();
        for (int i = 0; i < sku.skuSizeInfo.skuSizeDetail.size(); i++) {
            LinearLayout root = (LinearLayout) LayoutInflater.from(dialog.getContext())
                    .inflate(R.layout.item_new_product_detail_sku_cell,
                            lineContent, false);
            TextView cellContent = (TextView) root.findViewById(R.id.tvSize);
            if (!TextUtils.isEmpty(sku.skuSizeInfo.skuSizeDetail.get(i).column)) {
                if (selectedColumnIndex == 0) {
                    cellContent.setText(sku.skuSizeInfo.skuSizeDetail.get(i).column);
                } else {
                    cellContent.setText(sku.skuSizeInfo.skuSizeDetail.get(i).size.get(selectedColumnIndex - 1));
                }
            } else {
                cellContent.setText(sku.skuSizeInfo.skuSizeDetail.get(i).size.get(selectedColumnIndex));
            }
            // Up to five headers split the screen width, less 28dp, evenly, and six or more divide
            // it by 5.5. For example, a 1080px screen with 28dp as 84px and eight headers gives
            // (1080 - 84) / 5.5, about 181px.
            float columnDp = sku.skuSizeInfo.firstColumn.size() <= 5 ? sku.skuSizeInfo.firstColumn.size() : 5.5f;
            int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 28f)) / columnDp);
            ViewGroup.LayoutParams para = columnContent.getLayoutParams();
            para.width = width;
            columnContent.setLayoutParams(para);
            // Cells are appended to lineContent, which is cleared before the loop.
            lineContent.addView(root);
        }
    }
}
