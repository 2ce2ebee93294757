package com.valnoza.widget;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one size chip. It holds the SKU the chip stands for, the layout it sits in,
 * and the price flag the list was built with.
 */
class SuitcaseBuyBottomSheetDialog$6 implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;
    final BoxDetailInfoBean val$box;
    final SkuBean val$sku;
    final FlexboxLayout val$layout;
    final boolean val$selected;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetDialog$6(SuitcaseBuyBottomSheetDialog dialog, BoxDetailInfoBean box, SkuBean sku, FlexboxLayout layout, boolean selected) {
        this.dialog = dialog;
        val$box = box;
        val$sku = sku;
        val$layout = layout;
        val$selected = selected;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetDialog$6.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetDialog$6", "android.view.View", "v", "",
                "void"), 214);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // The selection changes first. Then the list is rebuilt in the same layout with
                // the same price flag, so the redrawn chips show the new choice and keep the
                // current price option.
                dialog.selectSku(val$box.sku_info, val$sku);
                dialog.renderSizes(val$box, val$layout, val$selected);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
