/*
 * Handles the buy button of the suitcase purchase bottom sheet. It requires one of the two price
 * views to be selected and a size to be chosen in the dialog. It then opens the settle screen for
 * the box's stock item and closes the sheet. Whichever branch runs, the click is then passed to
 * the click-tracking aspect as a join point built from a static part that is prepared once for the
 * class.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.activity.SuitcasingClothesSettleActivity;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBuyBottomSheetBuyClickListener implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Besides dismissing, the dialog supplies the context for the toasts, and its selectedSkuId
     * holds the chosen size, where -1 means none.
     */
    final SuitcaseBuyBottomSheetDialog dialog;
    final TextView newPriceView;
    final TextView promotionPriceView;
    final Activity activity;
    final BoxDetailInfoBean box;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetBuyClickListener(SuitcaseBuyBottomSheetDialog dialog, TextView newPriceView, TextView promotionPriceView, Activity activity, BoxDetailInfoBean box) {
        this.dialog = dialog;
        this.newPriceView = newPriceView;
        this.promotionPriceView = promotionPriceView;
        this.activity = activity;
        this.box = box;
    }

    /**
     * Runs once at class load from the static block, so each click only has to pair the shared
     * static part with this listener and the clicked view.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetBuyClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetBuyClickListener", "android.view.View", "v", "",
                "void"), 148);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // The price check comes before the size check, so with neither chosen only the
                // price prompt is shown.
                if (!newPriceView.isSelected() && !promotionPriceView.isSelected()) {
                    ToastUtils.show(dialog.getContext().getString(R.string.please_select_price));
                } else if (dialog.selectedSkuId == -1) {
                    ToastUtils.show(dialog.getContext().getString(R.string.please_select_size));
                } else {
                    // The sheet is dismissed only after the settle screen has been started; if
                    // start throws, dismiss is skipped.
                    SuitcasingClothesSettleActivity.start(this.activity, this.box.productStockId);
                    this.dialog.dismiss();
                }
            } finally {
                // Sits in finally so the aspect is told of every click, including ones that ended
                // in a toast or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged. The unchecked cast lets a checked exception leave
     * onClick, which declares none. The RuntimeException return type only lets the caller write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
