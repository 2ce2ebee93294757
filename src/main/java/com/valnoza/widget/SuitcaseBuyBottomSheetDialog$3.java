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

/**
 * Purchase button handler. It blocks until both a price option and a size are chosen.
 */
class SuitcaseBuyBottomSheetDialog$3 implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;
    final TextView val$newPriceView;
    final TextView val$promotionPriceView;
    final Activity val$activity;
    final BoxDetailInfoBean val$box;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetDialog$3(SuitcaseBuyBottomSheetDialog dialog, TextView newPriceView, TextView promotionPriceView, Activity activity, BoxDetailInfoBean box) {
        this.dialog = dialog;
        val$newPriceView = newPriceView;
        val$promotionPriceView = promotionPriceView;
        val$activity = activity;
        val$box = box;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetDialog$3.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetDialog$3", "android.view.View", "v", "",
                "void"), 148);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // The checks run in order: price first, then size. So a user with neither chosen
                // sees only the price prompt.
                if (!val$newPriceView.isSelected() && !val$promotionPriceView.isSelected()) {
                    ToastUtils.show(dialog.getContext().getString(R.string.please_select_price));
                } else if (dialog.selectedSkuId == -1) {
                    ToastUtils.show(dialog.getContext().getString(R.string.please_select_size));
                } else {
                    // The settlement screen is started before the dialog is dismissed. It is given
                    // the box's productStockId.
                    SuitcasingClothesSettleActivity.start(this.val$activity, this.val$box.productStockId);
                    this.dialog.dismiss();
                }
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
