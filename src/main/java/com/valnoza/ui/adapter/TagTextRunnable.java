/*
 * Rebuilds a product card title as the brand name, a space and the product name, with the first
 * line indented by the tag label's width plus 5dp. The title text therefore starts after the
 * label. It must run after the label has been laid out, because getWidth returns 0 before layout.
 */
package com.valnoza.ui.adapter;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.SpanTextBuilder;

class TagTextRunnable implements Runnable {

    final SellProductViewHolder holder;
    final SellProductItemBean bean;
    final SellProductAdapter adapter;

    TagTextRunnable(SellProductAdapter adapter, SellProductViewHolder holder, SellProductItemBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void run() {
        int indent = holder.tagText.getWidth() + CommonUtils.dpToPx(YiApplication.getInstance(), 5f);
        holder.title.setText(SpanTextBuilder.of("").
                append(bean.brandName + " " + bean.productName).indent(indent, 0).build());
    }

}
