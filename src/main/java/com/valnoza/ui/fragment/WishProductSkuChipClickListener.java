/*
 * Click handler for one SKU chip. A click on an in-stock chip that is not yet selected makes it
 * the WishBean's only selected SKU. The fragment then rebinds the size info and all SKU chips from
 * that new state. Any other click changes nothing. Every click, whether it acts or not, is
 * reported to the analytics click aspect in a finally block.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;

class WishProductSkuChipClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    final SkuBean sku;
    final WishBean wishBean;
    /**
     * These three views are only passed back to the fragment's bind methods; this listener never
     * changes them itself.
     */
    final LinearLayout sizeLayout;
    final RecyclerView sizeRecycler;
    final FlexboxLayout skuLayout;

    static {
        initJoinPoint();
    }

    WishProductSkuChipClickListener(WishProductFragment fragment, SkuBean skuBean, WishBean wishBean, LinearLayout linearLayout, RecyclerView recyclerView, FlexboxLayout flexboxLayout) {
        this.outer = fragment;
        this.sku = skuBean;
        this.wishBean = wishBean;
        this.sizeLayout = linearLayout;
        this.sizeRecycler = recyclerView;
        this.skuLayout = flexboxLayout;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductSkuChipClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductSkuChipClickListener", "android.view.View", "v", "", "void"), 1091);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                // Stock of zero or less, or a click on the chip that is already selected, skips
                // the whole update, so repeated taps cause no rebinding.
                if (sku.stock > 0 && !sku.isSelected) {
                    // Clearing all flags first keeps at most one SKU selected: with B selected and
                    // C clicked, B ends false and C true.
                    for (SkuBean sk : wishBean.skuInfo) {
                        sk.isSelected = false;
                    }
                    sku.isSelected = true;
                    // Both rebinds read the new selection. bindSkuSizes rebuilds every chip,
                    // including this one, so the marker and selected states follow the change.
                    outer.bindSizeInfo(wishBean, sizeLayout, sizeRecycler);
                    outer.bindSkuSizes(wishBean, skuLayout, sizeLayout, sizeRecycler);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
