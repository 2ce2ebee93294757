/*
 * Builds one vertical column of a size table. Each data item is a header from detail.firstRow, and
 * its cells go to a nested RecyclerView. The column holds a blank title cell, added only when more
 * than one size detail block exists, then the header cell, then one content cell per sizeDetail
 * row read at the header's column index. SizeCellInjector renders those cells and reads this
 * injector's fields to pick backgrounds and widths.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailSizeBean;
import com.valnoza.ui.bean.ProductSizeDetailBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class FirstRowInjector implements net.idik.lib.slimadapter.SlimInjector {

    final NewSizeDetailLinearLayout layout;
    final ProductDetailBean.NewProductSizeDetail detail;
    final ProductDetailBean.NewSizeInfoBean sizeInfo;
    final boolean fixedWidth;
    final int extraWidth;

    FirstRowInjector(NewSizeDetailLinearLayout layout, ProductDetailBean.NewProductSizeDetail detail, ProductDetailBean.NewSizeInfoBean sizeInfo, boolean fixedWidth, int extraWidth) {
        super();
        this.layout = layout;
        this.detail = detail;
        this.sizeInfo = sizeInfo;
        this.fixedWidth = fixedWidth;
        this.extraWidth = extraWidth;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        String item = (String) data;
        RecyclerView recyclerView = (RecyclerView) injector.findViewById(R.id.rvSizeColumn);
        recyclerView.setLayoutManager(new LinearLayoutManager(layout.context));
        // indexOf returns the first match, so repeated header strings all resolve to the first
        // one's column.
        int selectedColumnIndex = detail.firstRow.indexOf(item);
        List<ProductDetailSizeBean> rows = new ArrayList<>();
        if (sizeInfo.newProductSizeDetail.size() > 1) {
            rows.add(new ProductDetailSizeBean("", false, false, true));
        }
        rows.add(new ProductDetailSizeBean(CommonUtils.isNotEmpty(
                detail.firstRow) && selectedColumnIndex < detail.firstRow.size() ? detail.firstRow.get(selectedColumnIndex) : "",
                false, true, false));
        // A row whose size list is empty or too short still gets an empty cell, so every column
        // has the same height. For example, three sizeDetail rows and a single block give four
        // cells: the header plus three.
        for (ProductSizeDetailBean sizeDetail : detail.sizeDetail) {
            if (CommonUtils.isNotEmpty(sizeDetail.size)
                    && selectedColumnIndex < sizeDetail.size.size()) {
                rows.add(new ProductDetailSizeBean(String.valueOf(
                        sizeDetail.size.get(selectedColumnIndex)), true, false, false));
            } else {
                rows.add(new ProductDetailSizeBean("", true, false, false));
            }
        }
        // A new layout manager and adapter are set on every bind, so a recycled column never keeps
        // the previous header's cells.
        recyclerView.setAdapter(net.idik.lib.slimadapter.SlimAdapter.create().register(
                R.layout.item_new_product_detail_size_cell, new SizeCellInjector(this, item, rows))
                .updateData(rows));
    }
}
