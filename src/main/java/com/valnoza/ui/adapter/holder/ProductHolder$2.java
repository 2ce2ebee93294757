package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class ProductHolder$2 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolder this$0;
    final /* synthetic */ ProductBean val$bean;

    ProductHolder$2(ProductHolder holder, ProductBean bean) {
        this.this$0 = holder;
        this.val$bean = bean;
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
                if (this.this$0.detailMode) {
                    if (TextUtils.isEmpty(this.val$bean.productDetailUrl)) {
                        NavigationUtils.openProductDetail(this.this$0.context, this.val$bean.product_id, this.val$bean.reason, this.val$bean.path);
                    } else {
                        // Casts context to Activity, so this branch needs the holder built with an
                        // Activity context or it throws ClassCastException.
                        NoticeHelper.openUrl((Activity) this.this$0.context, this.val$bean.productDetailUrl);
                    }
                } else {
                    NavigationUtils.openProductDetail(this.this$0.context, this.val$bean.product_id, this.val$bean.reason, this.val$bean.path);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolder.java", ProductHolder$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductHolder$2", "android.view.View", "v", "", "void"), 277);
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
