/*
 * Shows an information dialog for one order discount by joining its discountDesc lines into styled
 * text. That text appears under discountTitle in a MaterialDialog that has a single positive
 * button handled by DiscountDialogCallback. The dialog is hosted by outer.activity.mActivity, and
 * the click is reported to the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.ShoppingCartOrderBean.OrderDiscountBean;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpanBuilder;
import com.valnoza.utils.SpanTextBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderDiscountClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCartOrderSubscriber outer;
    /**
     * Its fields are read at tap time rather than at construction, so the dialog shows the
     * discount's contents as of the click.
     */
    final OrderDiscountBean discount;

    static {
        initPointcut();
    }

    ShoppingCarOrderDiscountClickListener(ShoppingCartOrderSubscriber outer, OrderDiscountBean discount) {
        this.outer = outer;
        this.discount = discount;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderDiscountClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderDiscountClickListener", "android.view.View", "v", "", "void"), 333);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                // Starts empty and appends each description followed by a line break, so ["A",
                // "B"] gives "A\nB\n" with a trailing newline and an empty list gives empty
                // content.
                SpanBuilder textBuilder = SpanTextBuilder.create("");
                for (String discountText : this.discount.discountDesc) {
                    textBuilder.append(discountText).newLine();
                }
                SpannableStringBuilder spannableStringBuilder = textBuilder.build();
                new MaterialDialog.Builder(outer.activity.mActivity).title(this.discount.discountTitle).content(spannableStringBuilder)
                        .positiveColor(ResourceUtils.getColor(R.color.colorPrimary)).positiveText("我知道了").callback(new DiscountDialogCallback(this)).show();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
