/*
 * Routes a tap on a home-list product. When the bean has a non-empty productDetailUrl, the URL
 * opens through NoticeHelper. Otherwise the native product detail opens by productId, with an
 * empty reason and the bean's path. The click is then handed to the analytics aspect.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

class ProductHolderForHomeOpenClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolderForHome holder;
    final /* synthetic */ ProductListBean bean;

    ProductHolderForHomeOpenClickListener(ProductHolderForHome holder, ProductListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // TextUtils.isEmpty treats null and "" alike, so both take the native branch.
                if (TextUtils.isEmpty(this.bean.productDetailUrl)) {
                    // The reason is always "" here, while the ProductHolder listeners pass their
                    // bean's reason.
                    NavigationUtils.openProductDetail(this.holder.context, this.bean.productId, "", this.bean.path);
                } else {
                    // The cast needs holder.context to be an Activity. Any other Context throws
                    // ClassCastException, which is rethrown unchanged after analytics runs.
                    NoticeHelper.openUrl((Activity) this.holder.context, this.bean.productDetailUrl);
                }
            } finally {
                // This is in finally so the click is reported to analytics whichever branch ran,
                // even a failing one.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolderForHome.java", ProductHolderForHomeOpenClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductHolderForHomeOpenClickListener", "android.view.View", "v", "", "void"), 209);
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
