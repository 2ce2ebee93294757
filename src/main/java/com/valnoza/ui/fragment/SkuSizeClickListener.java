/*
 * Makes one size option the only selection in a flexbox of size labels: the layout's tag holds the
 * selected label, and the SKU list is reset so that only the clicked SKU stays marked.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.ui.bean.SkuBean;

import java.util.List;

class SkuSizeClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;
    final FlexboxLayout layout;
    final List skuList;
    final SkuBean sku;
    final TextView textView;

    SkuSizeClickListener(NewBoxFragment fragment, FlexboxLayout layout, List list, SkuBean bean, TextView view) {
        this.fragment = fragment;
        this.layout = layout;
        skuList = list;
        sku = bean;
        textView = view;
    }

    @Override
    public void onClick(View v) {
        // The tag is null before the first pick, so there may be no earlier label to clear.
        TextView sizeTextView = (TextView) layout.getTag();
        if (sizeTextView != null) {
            sizeTextView.setSelected(false);
        }
        SkuBean.resetSize(skuList);
        sku.isSelected = true;
        textView.setSelected(true);
        // Storing the label here lets the next click deselect it.
        layout.setTag(textView);
    }
}
