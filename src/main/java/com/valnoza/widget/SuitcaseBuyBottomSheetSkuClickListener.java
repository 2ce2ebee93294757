/*
 * Handles a tap on one size (SKU) entry in the purchase sheet. It gives the dialog's selectSku the
 * box's whole SKU list and the tapped SKU, then has renderSizes redraw the given layout. The
 * layout and the price option flag are fixed when the listener is built. The redraw therefore uses
 * the values from when the entry was created, and not a later dialog state.
 */
package com.valnoza.widget;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBuyBottomSheetSkuClickListener implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;
    final BoxDetailInfoBean box;
    final SkuBean sku;
    final FlexboxLayout layout;
    /**
     * The price option flag is passed unchanged to renderSizes; it is set in the constructor and
     * never updated.
     */
    final boolean selected;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetSkuClickListener(SuitcaseBuyBottomSheetDialog dialog, BoxDetailInfoBean box, SkuBean sku, FlexboxLayout layout, boolean selected) {
        this.dialog = dialog;
        this.box = box;
        this.sku = sku;
        this.layout = layout;
        this.selected = selected;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetSkuClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetSkuClickListener", "android.view.View", "v", "",
                "void"), 214);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // selectSku runs before renderSizes so the redrawn layout shows the new selection.
                dialog.selectSku(box.sku_info, sku);
                dialog.renderSizes(box, layout, selected);
            } finally {
                // Runs in finally, so the tap is reported even if selecting or redrawing throws;
                // that throwable is then rethrown unchanged through sneakyThrow.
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
