/*
 * Binds one column of a size chart into a list row. The column name becomes the header, and one
 * cell is inflated for each size-detail row to show that row's value for this column. The column's
 * index in firstColumn picks which value each detail row supplies. The column container is sized
 * so the columns share the screen width.
 */
package com.valnoza.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.NewSkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SizeColumnInjector implements SlimInjector {
    final SuitcaseChangeSizeBottomSheetDialog dialog;
    final NewSkuBean skuBean;

    SizeColumnInjector(SuitcaseChangeSizeBottomSheetDialog dialog, NewSkuBean skuBean) {
        this.dialog = dialog;
        this.skuBean = skuBean;
    }

    public void bindSizeColumn(String column, IViewInjector holder) {
        // The column is expected to be present in firstColumn; the index drives every lookup
        // below.
        int itemIndex = skuBean.skuSizeInfo.firstColumn.indexOf(column);
        TextView columnView = (TextView) holder.findViewById(R.id.size_column);
        LinearLayout sizeColumn = (LinearLayout) holder.findViewById(R.id.ll_column_container);
        LinearLayout sizeList = (LinearLayout) holder.findViewById(R.id.ll_size_list_container);
        columnView.setText(column);
        // Cleared first because a recycled row still holds cells from an earlier bind.
        sizeList.removeAllViews();
        for (int i = 0; i < skuBean.skuSizeInfo.skuSizeDetail.size(); i++) {
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(dialog.getContext()).inflate(R.layout.size_cell, sizeList, false);
            TextView itemTextView = (TextView) itemView.findViewById(R.id.txtSize);
            // If a detail row has a non-empty label, column 0 shows that label and later columns
            // read size at index - 1; for example, index 2 reads size.get(1). If the label is
            // empty, size is read at the index itself.
            if (!TextUtils.isEmpty(skuBean.skuSizeInfo.skuSizeDetail.get(i).column)) {
                if (itemIndex == 0) {
                    itemTextView.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).column);
                } else {
                    itemTextView.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).size.get(itemIndex - 1));
                }
            } else {
                itemTextView.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).size.get(itemIndex));
            }
            // Available width: screen width minus 28 dp converted to pixels.
            float padding = ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 28f);
            // Up to five columns split the width evenly; six or more divide it by 5.5. Example at
            // 3x density on a 1080 px screen: 1080 - 84 = 996, so 4 columns get 249 px each and 8
            // columns get 181 px.
            int size = (int) (padding / (skuBean.skuSizeInfo.firstColumn.size() <= 5 ? skuBean.skuSizeInfo.firstColumn.size() : 5.5f));
            // The width is applied to the whole column container, not to the individual cells.
            ViewGroup.LayoutParams params = sizeColumn.getLayoutParams();
            params.width = size;
            sizeColumn.setLayoutParams(params);
            sizeList.addView(itemView);
        }
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        String column = (String) data;
        bindSizeColumn(column, injector);
    }
}
