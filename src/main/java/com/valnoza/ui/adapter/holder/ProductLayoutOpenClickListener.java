/*
 * Opens a product from a tap on a ProductHolder's layout. It chooses between a web URL and the
 * native detail screen from the holder's detailMode and the bean's productDetailUrl. Like the
 * other listeners here, it builds an analytics join point first, reports the click in a finally
 * block, and rethrows any failure unchanged.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class ProductLayoutOpenClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolder holder;
    final /* synthetic */ ProductBean bean;

    ProductLayoutOpenClickListener(ProductHolder holder, ProductBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * Opens the product. Only a holder in detailMode with a non-empty productDetailUrl goes to that
     * URL. Otherwise, including when the URL is null, the native detail opens with product_id,
     * reason and path.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // detailMode is read from the holder at click time, not copied when this listener
                // is built.
                if (this.holder.detailMode) {
                    if (TextUtils.isEmpty(this.bean.productDetailUrl)) {
                        NavigationUtils.openProductDetail(this.holder.context, this.bean.product_id, this.bean.reason, this.bean.path);
                    } else {
                        // The cast needs holder.context to be an Activity. Any other Context
                        // throws ClassCastException, which is rethrown after analytics.
                        NoticeHelper.openUrl((Activity) this.holder.context, this.bean.productDetailUrl);
                    }
                } else {
                    // Outside detailMode the URL is never consulted, so even a non-empty one leads
                    // to the native screen.
                    NavigationUtils.openProductDetail(this.holder.context, this.bean.product_id, this.bean.reason, this.bean.path);
                }
            } finally {
                // This runs after either branch, including one that throws, so every tap is
                // counted.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolder.java", ProductLayoutOpenClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductLayoutOpenClickListener", "android.view.View", "v", "", "void"), 277);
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
