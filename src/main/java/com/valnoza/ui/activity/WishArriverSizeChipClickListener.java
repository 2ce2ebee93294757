/*
 * Handles a tap on one size option. When that SkuBean has stock and is not already selected, it
 * clears isSelected on every entry of wish.skuInfo, marks this one and asks the activity to redraw
 * the options into the FlexboxLayout through fillSizeOptions. The isSelected flag it maintains is
 * the same field the size-add listener searches for, and at most one entry of the list stays
 * marked after a change.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;

class WishArriverSizeChipClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final SkuBean sku;
    final WishBean wish;
    final FlexboxLayout fbSizeOptions;

    WishArriverSizeChipClickListener(WishArriverActivity activity, SkuBean skuBean, WishBean wishBean, FlexboxLayout flexboxLayout) {
        this.activity = activity;
        this.sku = skuBean;
        this.wish = wishBean;
        this.fbSizeOptions = flexboxLayout;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverSizeChipClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverSizeChipClickListener", "android.view.View", "v", "", "void"), 452);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // Out-of-stock and already-selected options are ignored and nothing is redrawn.
                // Example: S has stock 0, M has stock 3 and is selected, L has stock 2. Tapping S
                // or M does nothing, while tapping L unselects M, selects L and redraws.
                if (this.sku.stock > 0 && !this.sku.isSelected) {
                    for (SkuBean item : this.wish.skuInfo) {
                        item.isSelected = false;
                    }
                    this.sku.isSelected = true;
                    this.activity.fillSizeOptions(this.wish, this.fbSizeOptions);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
