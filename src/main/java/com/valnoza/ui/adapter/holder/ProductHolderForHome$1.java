package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class ProductHolderForHome$1 implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolderForHome this$0;
    final /* synthetic */ ProductListBean val$bean;

    ProductHolderForHome$1(ProductHolderForHome holder, ProductListBean bean) {
        this.this$0 = holder;
        this.val$bean = bean;
    }

    /**
     * Opens the product on every tap. There is no highlighted check here, so any non-empty
     * productDetailUrl takes priority over the native detail page.
     */
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                if (TextUtils.isEmpty(this.val$bean.productDetailUrl)) {
                    // The reason is passed as an empty string; productId and path come from the
                    // bean.
                    NavigationUtils.openProductDetail(this.this$0.context, this.val$bean.productId, "", this.val$bean.path);
                } else {
                    // The cast requires the holder's context to be an Activity, or it throws
                    // ClassCastException.
                    NoticeHelper.openUrl((Activity) this.this$0.context, this.val$bean.productDetailUrl);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolderForHome.java", ProductHolderForHome$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductHolderForHome$1", "android.view.View", "v", "", "void"), 209);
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
