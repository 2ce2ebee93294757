/*
 * Shows a dialog that explains one order discount when its row is clicked, and reports each click
 * to the click-tracking aspect. The discount bean is captured at construction, so the dialog shows
 * that bean's title and descriptions. onClick joins the description strings into styled text and
 * opens a MaterialDialog on the screen's activity. The dialog has one positive button whose colour
 * comes from a resource.
 */
package com.valnoza.ui.activity;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.OrderDiscountBean;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpanBuilder;
import com.valnoza.utils.SpanTextBuilder;

class ShoppingCartOrderDetailDiscountClickListener
implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final OrderDetailCallback callback;
    /**
     * Holds the discount shown in the dialog; its discountDesc list is iterated on every click.
     */
    final OrderDiscountBean orderDiscountBean;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailDiscountClickListener(OrderDetailCallback callback,
            OrderDiscountBean orderDiscountBean) {
        this.callback = callback;
        this.orderDiscountBean = orderDiscountBean;
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailDiscountClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View",
                "", "", "void"), 363);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
            try {
                // Starts from an empty string, so an empty discountDesc list gives empty content
                // under the title.
                SpanBuilder spanBuilder = SpanTextBuilder.create("");
                // Each entry is appended and followed by newLine(), so two entries give two lines,
                // each ended by a newLine() call. A null list throws NullPointerException here,
                // before any dialog is shown.
                for (String string : orderDiscountBean.discountDesc) {
                    spanBuilder.append(string).newLine();
                }
                SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
                // The context comes from callback.activity.mActivity. The positive button gets an
                // empty label, and its callback is a DismissDialogCallback built with null.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(callback.activity.mActivity).title(orderDiscountBean.discountTitle).content(spannableStringBuilder)
                        .positiveColor(ResourceUtils.getColor(2131624030)).positiveText("").callback(new DismissDialogCallback(null)).show();
            } finally {
                // The finally block reports the click even if building or showing the dialog
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
