package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class ProductHeaderOpenClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolder holder;
    final /* synthetic */ ProductBean bean;

    ProductHeaderOpenClickListener(ProductHolder holder, ProductBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * Same routing as the other product tap. The URL opens only when the holder is in detailMode and
     * productDetailUrl is non-empty; otherwise the native detail opens. A null URL counts as
     * empty.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                if (this.holder.detailMode) {
                    if (TextUtils.isEmpty(this.bean.productDetailUrl)) {
                        NavigationUtils.openProductDetail(this.holder.context, this.bean.product_id, this.bean.reason, this.bean.path);
                    } else {
                        // Needs an Activity context; any other Context makes this cast throw
                        // ClassCastException.
                        NoticeHelper.openUrl((Activity) this.holder.context, this.bean.productDetailUrl);
                    }
                } else {
                    // Items not in detailMode ignore productDetailUrl entirely.
                    NavigationUtils.openProductDetail(this.holder.context, this.bean.product_id, this.bean.reason, this.bean.path);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolder.java", ProductHeaderOpenClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductHeaderOpenClickListener", "android.view.View", "v", "", "void"), 323);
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
