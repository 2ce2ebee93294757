/*
 * Switches the purchase sheet between its two price options, the new sale price and the promotion
 * price. A click on the option not yet selected marks that view selected and the other one not. It
 * then shows the chosen price in the dialog's price text and buy button and clears every SKU's
 * selection and the dialog's selected size. Last, it redraws the sizes for that option. A click on
 * the option already selected changes nothing, but the tracking aspect still sees it, because the
 * report runs in finally.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.PriceUtils;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBuyBottomSheetPriceClickListener implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;
    final TextView newPriceView;
    final TextView promotionPriceView;
    final BoxDetailInfoBean box;
    final Activity activity;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetPriceClickListener(SuitcaseBuyBottomSheetDialog dialog, TextView newPriceView, TextView promotionPriceView,
                                   BoxDetailInfoBean box, Activity activity) {
        this.dialog = dialog;
        this.newPriceView = newPriceView;
        this.promotionPriceView = promotionPriceView;
        this.box = box;
        this.activity = activity;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetPriceClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetPriceClickListener", "android.view.View", "v", "",
                "void"), 77);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // The early return keeps the current size choice when the active option is tapped
                // again; the return still passes through finally, so the click is reported.
                if (v == newPriceView && newPriceView.isSelected() || v == promotionPriceView && promotionPriceView.isSelected()) {
                    return;
                }
                newPriceView.setSelected(v == newPriceView);
                promotionPriceView.setSelected(v == promotionPriceView);
                // Both texts use the same choice: a click on newPriceView parses box.newSalePrice,
                // and any other view parses box.promotionPrice. Each parsed value is formatted
                // with the dialog's priceFormat.
                dialog.newPrice.setText("\u00a5" + dialog.priceFormat.format(PriceUtils.parsePrice(v == newPriceView ? box.newSalePrice : box.promotionPrice)));
                dialog.rentButton.setText(activity.getString(R.string.buy_now) + " (\u00a5" + dialog.priceFormat.format(v == newPriceView ? PriceUtils.parsePrice(box.newSalePrice) : PriceUtils.parsePrice(box.promotionPrice)) + ")");

                // Any earlier size pick is cleared, because sizes are redrawn for the new option;
                // with selectedSkuId at -1 the buy listener will refuse to go on until a size is
                // picked again.
                if (box.sku_info != null) {
                    Iterator iterator = box.sku_info.iterator();
                    while (iterator.hasNext()) {
                        SkuBean sku = (SkuBean) iterator.next();
                        sku.isSelected = false;
                    }
                }

                dialog.selectedSkuId = -1;
                // The boolean passed is true when the new sale price option was clicked and false
                // for the promotion price.
                dialog.renderSizes(box, dialog.sizeInfoLayout, v == newPriceView);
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
