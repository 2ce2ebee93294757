/*
 * Shows a toast with a product's price when a price view is tapped. The price is captured as a
 * float when the listener is built, formatted by the holder's priceFormat, and inserted into a
 * string resource read from the holder's context. The click then goes to the analytics aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.ToastUtils;

class ProductPriceToastClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolder holder;

    /**
     * Fixed at construction, so the toast shows this value even if the bean's price changes later.
     */
    final /* synthetic */ float price;

    ProductPriceToastClickListener(ProductHolder holder, float price) {
        this.holder = holder;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Widening the float to a double keeps its binary value, so 19.9f becomes
                // 19.899999618530273. priceFormat alone decides how many of those digits appear.
                ToastUtils.showAppToastView(this.holder.context.getString(2131297328, new Object[]{this.holder.priceFormat.format((double) this.price)}));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolder.java", ProductPriceToastClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductPriceToastClickListener", "android.view.View", "v", "", "void"), 270);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows the throwable unchanged, even when it is a checked one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
