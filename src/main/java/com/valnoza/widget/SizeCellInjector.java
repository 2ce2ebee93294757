/*
 * Renders one cell of a size table column built by FirstRowInjector. Content cells show their
 * number through the layout's decimalFormat, or a dash. Other cells show the raw text, and column
 * cells use a condensed font. The background depends on whether this column's header is the last
 * entry of firstRow and on the cell's place in the column. Only that last column can get a fixed
 * width.
 */
package com.valnoza.widget;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductDetailSizeBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.TypefaceUtils;

import java.util.List;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SizeCellInjector implements net.idik.lib.slimadapter.SlimInjector {

    final FirstRowInjector parent;
    final String header;
    final List rows;

    SizeCellInjector(FirstRowInjector parent, String header, List rows) {
        super();
        this.parent = parent;
        this.header = header;
        this.rows = rows;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        ProductDetailSizeBean item = (ProductDetailSizeBean) data;
        TextView sizeText = (TextView) injector.findViewById(R.id.size);
        LinearLayout sizeFrame = (LinearLayout) injector.findViewById(R.id.sizeFrame);
        if (item.inContent) {
            // A value that parses to zero or less shows a dash. For example, "36.5" is formatted
            // through decimalFormat while "0" shows "-".
            if (NumberParser.parseFloat(item.size) > 0) {
                sizeText.setText(parent.layout.decimalFormat.format(
                        NumberParser.parseFloat(item.size)));
            } else {
                sizeText.setText("-");
            }
        } else {
            sizeText.setText(item.size);
        }
        if (item.inColumn) {
            Typeface typeface = TypefaceUtils.getRobotoCondensedRegular();
            sizeText.getPaint().setTypeface(typeface);
        } else {
            sizeText.getPaint().setTypeface(TypefaceUtils.getUbuntuLight());
        }
        int selectedColumnIndex = parent.detail.firstRow.indexOf(header);
        if (selectedColumnIndex == parent.detail.firstRow.size() - 1) {
            // Index 0 is the blank title cell when FirstRowInjector added one, and otherwise the
            // header cell. Other cells fall to the bottom or middle background by their index.
            if (rows.indexOf(item) == 0) {
                if (parent.sizeInfo.newProductSizeDetail.size() > 1) {
                    sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_non_title);
                } else {
                    sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_top_right);
                }
            } else if (rows.indexOf(item) == rows.size() - 1) {
                sizeFrame.setBackgroundResource(
                        R.drawable.new_product_size_cell_bg_bottom_right);
            } else {
                sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_left);
            }
            if (parent.fixedWidth) {
                ViewGroup.LayoutParams para = sizeFrame.getLayoutParams();
                // The width is columnWidth converted from dp to pixels, plus extraWidth, which is
                // already in pixels.
                para.width = CommonUtils.dp2px(parent.layout.context,
                        parent.layout.columnWidth) + parent.extraWidth;
                sizeFrame.setLayoutParams(para);
            }
        } else {
            if (item.isTitle) {
                sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_title);
            } else {
                sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_left);
            }
        }
    }
}
